/*
 * Maps a short registered key to one class and calls either that class's static re-initialization
 * routine or its static cleanup routine, so a caller holding only the key string can reset or
 * release a class's static state. Both methods walk the same ordered chain of exact,
 * case-sensitive string comparisons and stop at the first match, so at most one routine runs per
 * call. A key that matches nothing is ignored without error, and a null key throws
 * NullPointerException at the first equals call. The two chains must pair each key with the same
 * class, or a class would be reset under one key and cleaned under another. Keys without a class of
 * their own (c, e, f, g, h, l, m, max99, n, s, bg, bh, by, bz, cg) reach the class in the same place
 * of another family, which reports its own key to CalraRel.classLoaded.
 */
package calrarel;

import unnamed.PhaseAnimationTask;
import unnamed.Md5Digest;
import unnamed.CommandDispatcher;
import unnamed.UploadThread;
import unnamed.VoiceRecordForm;
import unnamed.FileSaveThread;
import unnamed.HashEncoder;
import unnamed.Counters;
import unnamed.ImageStore;
import unnamed.SmsSender;
import unnamed.ImageDownloader;
import unnamed.GradientPainter;
import unnamed.GameResources;
import unnamed.AnimationTask;
import unnamed.Md5Context;
import unnamed.SocketClient;
import unnamed.HttpFetcher;
import unnamed.HtmlParser;
import unnamed.MessageEncoder;
import unnamed.CameraCapture;
import unnamed.ChatController;
import unnamed.MediaUploader;
import unnamed.VoiceRecorderForm;
import unnamed.FileSaver;
import unnamed.MainMIDlet;
import unnamed.RecordStoreWrapper;
import unnamed.ImageStore2;
import unnamed.SmsSender2;
import unnamed.ImageLoader;
import unnamed.GradientPainter2;
import unnamed.HttpFetcher2;
import unnamed.MediaUploader2;
import unnamed.VoiceRecorder;
import unnamed.FileSaver2;
import unnamed.ImageStore3;
import unnamed.SmsSender3;
import unnamed.ImageLoader2;
import unnamed.GradientPainter3;
import unnamed.AnimationTask2;
import unnamed.Md5Digest2;
import unnamed.SocketClient2;
import unnamed.HttpFetcher3;
import unnamed.HtmlParser2;
import unnamed.StringTable;
import unnamed.CameraCapture2;

/**
 * Dispatches static re-initialization and cleanup to the application's classes by their registered name.
 */
public abstract class ClassManager {
    
	/**
	 * Runs the static re-initialization routine of the named class.
	 * @param className The registered name of the class.
	 */
	public static void reinitClass(String className) {
		// Matching is linear, so a key near the end such as "cg" costs about sixty comparisons
		// before its routine runs. Each re-initialization routine repeats its class's
		// CalraRel.classLoaded call with its own key, which is the key tested here except for the
		// keys listed in the class comment, and most repeat the rest of the static initializer
		// too. Calling this after cleanClass with the same key therefore restores the values the
		// class had when it was first loaded.
		if (className.equals("a")) {
			// PhaseAnimationTask's routine only reports key "a" to CalraRel.classLoaded again,
			// because the class keeps no static fields to restore.
			PhaseAnimationTask.staticClinitSuperClone();
		} else if (className.equals("b")) {
			// Md5Digest holds no static fields, so its routine does nothing beyond reporting "b"
			// again.
			Md5Digest.staticClinitSuperClone();
		} else if (className.equals("c")) {
			SocketClient2.staticClinitSuperClone();
		} else if (className.equals("d")) {
			HttpFetcher2.staticClinitSuperClone();
		} else if (className.equals("e")) {
			HtmlParser2.staticClinitSuperClone();
		} else if (className.equals("f")) {
			StringTable.staticClinitSuperClone();
		} else if (className.equals("g")) {
			CameraCapture2.staticClinitSuperClone();
		} else if (className.equals("h")) {
			CommandDispatcher.staticClinitSuperClone();
		} else if (className.equals("i")) {
			MediaUploader2.staticClinitSuperClone();
		} else if (className.equals("j")) {
			VoiceRecorder.staticClinitSuperClone();
		} else if (className.equals("k")) {
			FileSaver2.staticClinitSuperClone();
		} else if (className.equals("l")) {
			HashEncoder.staticClinitSuperClone();
		} else if (className.equals("m")) {
			Counters.staticClinitSuperClone();
		} else if (className.equals("max99")) {
			MainMIDlet.staticClinitSuperClone();
		} else if (className.equals("n")) {
			RecordStoreWrapper.staticClinitSuperClone();
		} else if (className.equals("o")) {
			ImageStore3.staticClinitSuperClone();
		} else if (className.equals("p")) {
			SmsSender3.staticClinitSuperClone();
		} else if (className.equals("q")) {
			ImageLoader2.staticClinitSuperClone();
		} else if (className.equals("r")) {
			GradientPainter3.staticClinitSuperClone();
		} else if (className.equals("s")) {
			GameResources.staticClinitSuperClone();
		} else if (className.equals("t")) {
			AnimationTask2.staticClinitSuperClone();
		} else if (className.equals("u")) {
			Md5Digest2.staticClinitSuperClone();
		} else if (className.equals("v")) {
			SocketClient2.staticClinitSuperClone();
		} else if (className.equals("w")) {
			HttpFetcher3.staticClinitSuperClone();
		} else if (className.equals("x")) {
			HtmlParser2.staticClinitSuperClone();
		} else if (className.equals("y")) {
			StringTable.staticClinitSuperClone();
		} else if (className.equals("z")) {
			CameraCapture2.staticClinitSuperClone();
		} else if (className.equals("ba")) {
			CommandDispatcher.staticClinitSuperClone();
		} else if (className.equals("bb")) {
			// UploadThread's routine only reports "bb" again; all of its state belongs to each
			// instance.
			UploadThread.staticClinitSuperClone();
		} else if (className.equals("bc")) {
			// For VoiceRecordForm this sets mode back to 3 and lastRecording to a fresh nine-byte
			// array. These are the same values its static initializer assigns, undoing what its
			// cleanup routine clears.
			VoiceRecordForm.staticClinitSuperClone();
		} else if (className.equals("bd")) {
			// FileSaveThread's routine only reports "bd" again, because the class has no static
			// fields.
			FileSaveThread.staticClinitSuperClone();
		} else if (className.equals("be")) {
			HashEncoder.staticClinitSuperClone();
		} else if (className.equals("bf")) {
			Counters.staticClinitSuperClone();
		} else if (className.equals("bg")) {
			MainMIDlet.staticClinitSuperClone();
		} else if (className.equals("bh")) {
			RecordStoreWrapper.staticClinitSuperClone();
		} else if (className.equals("bi")) {
			ImageStore.staticClinitSuperClone();
		} else if (className.equals("bj")) {
			SmsSender.staticClinitSuperClone();
		} else if (className.equals("bk")) {
			ImageDownloader.staticClinitSuperClone();
		} else if (className.equals("bl")) {
			GradientPainter.staticClinitSuperClone();
		} else if (className.equals("bm")) {
			GameResources.staticClinitSuperClone();
		} else if (className.equals("bn")) {
			AnimationTask.staticClinitSuperClone();
		} else if (className.equals("bo")) {
			Md5Context.staticClinitSuperClone();
		} else if (className.equals("bp")) {
			SocketClient.staticClinitSuperClone();
		} else if (className.equals("bq")) {
			HttpFetcher.staticClinitSuperClone();
		} else if (className.equals("br")) {
			HtmlParser.staticClinitSuperClone();
		} else if (className.equals("bs")) {
			MessageEncoder.staticClinitSuperClone();
		} else if (className.equals("bt")) {
			CameraCapture.staticClinitSuperClone();
		} else if (className.equals("bu")) {
			ChatController.staticClinitSuperClone();
		} else if (className.equals("bv")) {
			MediaUploader.staticClinitSuperClone();
		} else if (className.equals("bw")) {
			VoiceRecorderForm.staticClinitSuperClone();
		} else if (className.equals("bx")) {
			FileSaver.staticClinitSuperClone();
		} else if (className.equals("by")) {
			HashEncoder.staticClinitSuperClone();
		} else if (className.equals("bz")) {
			Counters.staticClinitSuperClone();
		} else if (className.equals("ca")) {
			MainMIDlet.staticClinitSuperClone();
		} else if (className.equals("cb")) {
			RecordStoreWrapper.staticClinitSuperClone();
		} else if (className.equals("cc")) {
			ImageStore2.staticClinitSuperClone();
		} else if (className.equals("cd")) {
			SmsSender2.staticClinitSuperClone();
		} else if (className.equals("ce")) {
			ImageLoader.staticClinitSuperClone();
		} else if (className.equals("cf")) {
			GradientPainter2.staticClinitSuperClone();
		} else if (className.equals("cg")) {
			// This is the last registered key. A key that gets past this test, whether unknown,
			// misspelled or in a different case, leaves every class untouched.
			GameResources.staticClinitSuperClone();
		}
	}
	
	/**
	 * Runs the static cleanup routine of the named class.
	 * @param className The registered name of the class.
	 */
	public static void cleanClass(String className) {
		// This uses the same chain and key order as reinitClass, so a key added there needs the
		// matching branch here. Where a cleanup body is empty, dispatching its key here costs only
		// the string comparisons.
		if (className.equals("a")) {
			// PhaseAnimationTask's cleanup body is empty; the phase counter and frame array are
			// per instance and are left as they are.
			PhaseAnimationTask.staticSuperCleaningRoutine();
		} else if (className.equals("b")) {
			Md5Digest.staticSuperCleaningRoutine();
		} else if (className.equals("c")) {
			SocketClient2.staticSuperCleaningRoutine();
		} else if (className.equals("d")) {
			HttpFetcher2.staticSuperCleaningRoutine();
		} else if (className.equals("e")) {
			HtmlParser2.staticSuperCleaningRoutine();
		} else if (className.equals("f")) {
			StringTable.staticSuperCleaningRoutine();
		} else if (className.equals("g")) {
			CameraCapture2.staticSuperCleaningRoutine();
		} else if (className.equals("h")) {
			CommandDispatcher.staticSuperCleaningRoutine();
		} else if (className.equals("i")) {
			MediaUploader2.staticSuperCleaningRoutine();
		} else if (className.equals("j")) {
			VoiceRecorder.staticSuperCleaningRoutine();
		} else if (className.equals("k")) {
			FileSaver2.staticSuperCleaningRoutine();
		} else if (className.equals("l")) {
			HashEncoder.staticSuperCleaningRoutine();
		} else if (className.equals("m")) {
			Counters.staticSuperCleaningRoutine();
		} else if (className.equals("max99")) {
			MainMIDlet.staticSuperCleaningRoutine();
		} else if (className.equals("n")) {
			RecordStoreWrapper.staticSuperCleaningRoutine();
		} else if (className.equals("o")) {
			ImageStore3.staticSuperCleaningRoutine();
		} else if (className.equals("p")) {
			SmsSender3.staticSuperCleaningRoutine();
		} else if (className.equals("q")) {
			ImageLoader2.staticSuperCleaningRoutine();
		} else if (className.equals("r")) {
			GradientPainter3.staticSuperCleaningRoutine();
		} else if (className.equals("s")) {
			GameResources.staticSuperCleaningRoutine();
		} else if (className.equals("t")) {
			AnimationTask2.staticSuperCleaningRoutine();
		} else if (className.equals("u")) {
			Md5Digest2.staticSuperCleaningRoutine();
		} else if (className.equals("v")) {
			SocketClient2.staticSuperCleaningRoutine();
		} else if (className.equals("w")) {
			HttpFetcher3.staticSuperCleaningRoutine();
		} else if (className.equals("x")) {
			HtmlParser2.staticSuperCleaningRoutine();
		} else if (className.equals("y")) {
			StringTable.staticSuperCleaningRoutine();
		} else if (className.equals("z")) {
			CameraCapture2.staticSuperCleaningRoutine();
		} else if (className.equals("ba")) {
			CommandDispatcher.staticSuperCleaningRoutine();
		} else if (className.equals("bb")) {
			UploadThread.staticSuperCleaningRoutine();
		} else if (className.equals("bc")) {
			// This sets VoiceRecordForm.mode to 0 and lastRecording to null. Until
			// reinitClass("bc") runs again, any form whose run method executes takes the playback
			// branch, and code reading lastRecording must cope with null.
			VoiceRecordForm.staticSuperCleaningRoutine();
		} else if (className.equals("bd")) {
			FileSaveThread.staticSuperCleaningRoutine();
		} else if (className.equals("be")) {
			HashEncoder.staticSuperCleaningRoutine();
		} else if (className.equals("bf")) {
			Counters.staticSuperCleaningRoutine();
		} else if (className.equals("bg")) {
			MainMIDlet.staticSuperCleaningRoutine();
		} else if (className.equals("bh")) {
			RecordStoreWrapper.staticSuperCleaningRoutine();
		} else if (className.equals("bi")) {
			ImageStore.staticSuperCleaningRoutine();
		} else if (className.equals("bj")) {
			SmsSender.staticSuperCleaningRoutine();
		} else if (className.equals("bk")) {
			ImageDownloader.staticSuperCleaningRoutine();
		} else if (className.equals("bl")) {
			GradientPainter.staticSuperCleaningRoutine();
		} else if (className.equals("bm")) {
			GameResources.staticSuperCleaningRoutine();
		} else if (className.equals("bn")) {
			AnimationTask.staticSuperCleaningRoutine();
		} else if (className.equals("bo")) {
			Md5Context.staticSuperCleaningRoutine();
		} else if (className.equals("bp")) {
			SocketClient.staticSuperCleaningRoutine();
		} else if (className.equals("bq")) {
			HttpFetcher.staticSuperCleaningRoutine();
		} else if (className.equals("br")) {
			HtmlParser.staticSuperCleaningRoutine();
		} else if (className.equals("bs")) {
			MessageEncoder.staticSuperCleaningRoutine();
		} else if (className.equals("bt")) {
			CameraCapture.staticSuperCleaningRoutine();
		} else if (className.equals("bu")) {
			ChatController.staticSuperCleaningRoutine();
		} else if (className.equals("bv")) {
			MediaUploader.staticSuperCleaningRoutine();
		} else if (className.equals("bw")) {
			VoiceRecorderForm.staticSuperCleaningRoutine();
		} else if (className.equals("bx")) {
			FileSaver.staticSuperCleaningRoutine();
		} else if (className.equals("by")) {
			HashEncoder.staticSuperCleaningRoutine();
		} else if (className.equals("bz")) {
			Counters.staticSuperCleaningRoutine();
		} else if (className.equals("ca")) {
			MainMIDlet.staticSuperCleaningRoutine();
		} else if (className.equals("cb")) {
			RecordStoreWrapper.staticSuperCleaningRoutine();
		} else if (className.equals("cc")) {
			ImageStore2.staticSuperCleaningRoutine();
		} else if (className.equals("cd")) {
			SmsSender2.staticSuperCleaningRoutine();
		} else if (className.equals("ce")) {
			ImageLoader.staticSuperCleaningRoutine();
		} else if (className.equals("cf")) {
			GradientPainter2.staticSuperCleaningRoutine();
		} else if (className.equals("cg")) {
			// As in reinitClass, a key with no match ends here without error or effect.
			GameResources.staticSuperCleaningRoutine();
		}
	}
}
