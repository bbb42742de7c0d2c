/*
 * Turns a small subset of HTML into a flat list of entries held in two static vectors, values and
 * tags, which grow together so that index k in one matches index k in the other. The constructor
 * scans the text once. At each opening tag it recognizes, it finds the matching closing tag (or
 * "/>"), copies the enclosed text without changes, appends entries and moves the cursor past the
 * element. Markup nested inside an element is therefore kept as plain text. Attribute values are
 * pulled out with extractBetween. Entries build up across parses until the static reset routine
 * replaces both vectors, and an error ends the scan with a dialog while keeping the entries
 * already added.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class HtmlParser {
    // Parsed element contents and their tag names, kept in parallel
    public static Vector values;
    /**
     * A and FONT elements each add two entries in a row, and so do INPUT_TXT and HIDDEN inputs, so
     * code that reads these tags must take their entries in pairs.
     */
    public static Vector tags;

    static {
        // Registers with CalraRel under "br" and then creates empty vectors; staticClinitSuperClone
        // repeats exactly these steps.
        CalraRel.classLoaded("br");
        values = new Vector();
        tags = new Vector();
    }

    /**
     * Returns the text between the first startToken and the next endToken after it. For example,
     * text a href="x.html"> with tokens href=" and " gives startIdx 2 and startLen 6, so the
     * search resumes at index 8, finds the quote at relative offset 6, and returns "x.html".
     */
    public static String extractBetween(String text, String startToken, String endToken) {
        int startLen = startToken.length();
        int endLen = endToken.length();
        int startIdx = findIndex(text, startToken);
        // The end token is searched only in the text after the start token, so endIdx is an offset
        // from where the content begins, not from the start of text.
        int endIdx = findIndex(text.substring(startIdx + startLen), endToken);
        String fragment = "";
        // Both conditions are always evaluated because the operator is &, not &&. A missing start
        // token (-1), or an end token that is missing or directly follows the start token, leaves
        // the result "".
        if (startIdx >= 0 & endIdx > 0) {
            // Turns the relative offset back into absolute positions: the content starts at
            // startIdx + startLen and is endIdx characters long.
            fragment = text.substring(startIdx + startLen, startIdx + startLen + endIdx);
        }
        return fragment;
    }

    /**
     * Plain indexOf: the first occurrence, or -1 when absent.
     */
    private static int findIndex(String text, String searchTerm) {
        return text.indexOf(searchTerm);
    }

    /**
     * Writes its results only to the shared static vectors, so the new object holds no state of
     * its own. Callers read HtmlParser.values and HtmlParser.tags afterwards.
     */
    public HtmlParser(String htmlText) {
        try {
            int length = htmlText.length();
            char currentChar = 0;
            int offset = 0;
            int gtOffset = 0;
            int nameLength = 0;
            String currentTag = "";

            int i = 0;
            // A handled element sets i one short of the first character after its closing text, so
            // the i++ at the bottom lands just past it. An unhandled tag leaves i alone, and
            // scanning goes on one character later. Text outside recognized elements is never
            // recorded.
            while (i < length) {
                currentChar = htmlText.charAt(i);

                if (currentChar == '<') {
                    // Both searches cover the whole rest of the document, not just this tag. The
                    // name ends at whichever of space or '>' comes first. For "<p>Hi there</p>",
                    // offset is 4 and gtOffset is 1, giving the name "p".
                    offset = htmlText.substring(i + 1).indexOf(" ");
                    gtOffset = htmlText.substring(i + 1).indexOf(">");

                    // If the rest of the text has no '>' at all, the constructor returns without a
                    // dialog, and entries added so far stay. With no space left, '>' ends the name.
                    if (gtOffset == -1) {
                        return;
                    }

                    nameLength = offset != -1 && offset <= gtOffset ? offset : gtOffset;
                    currentTag = htmlText.substring(i + 1, i + 1 + nameLength);

                    // Tag names are compared without regard to case, and each closing-tag search
                    // upper-cases the remainder. Content is cut from the original text, so its
                    // case is kept.
                    if (currentTag.toUpperCase().equals("BR")) {
                        offset = htmlText.substring(i + 4).toUpperCase().indexOf("</BR>");
                        if (offset == -1) {
                            // A missing closing tag shows this dialog and abandons the rest of the
                            // text; every element branch below does the same.
                            ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                            return;
                        }
                        currentTag = htmlText.substring(i + 4, i + 4 + offset);
                        // The jump is the opening length 4 ("<br>") plus the closing length 5
                        // ("</BR>") minus 1 for the loop's i++, giving 8. The same rule gives 14
                        // for MAX99, 6 for P, B and I, 10 for PRE, 16 for CENTER, and 8 for LI, DD
                        // and DT.
                        i = i + 8 + offset;
                        // The value is added before its tag in every branch, so both vectors
                        // always grow by the same count.
                        values.addElement(currentTag);
                        tags.addElement("BR");
                    } else {
                        if (currentTag.toUpperCase().equals("MAX99")) {
                            offset = htmlText.substring(i + 7).toUpperCase().indexOf("</MAX99>");
                            if (offset == -1) {
                                ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                return;
                            }
                            currentTag = htmlText.substring(i + 7, i + 7 + offset);
                            i = i + 14 + offset;
                            values.addElement(currentTag);
                            tags.addElement("MAX99");
                        } else {
                            if (currentTag.toUpperCase().equals("P")) {
                                offset = htmlText.substring(i + 3).toUpperCase().indexOf("</P>");
                                if (offset == -1) {
                                    ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                    return;
                                }
                                // Content is copied as it stands, so a <b> inside a <p> is not
                                // parsed as its own element, and the first </P> ends the element.
                                values.addElement(htmlText.substring(i + 3, i + 3 + offset));
                                tags.addElement("P");
                                i = i + 6 + offset;
                            } else {
                                if (currentTag.toUpperCase().equals("B")) {
                                    offset = htmlText.substring(i + 3).toUpperCase().indexOf("</B>");
                                    if (offset == -1) {
                                        ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                        return;
                                    }
                                    values.addElement(htmlText.substring(i + 3, i + 3 + offset));
                                    tags.addElement("B");
                                    i = i + 6 + offset;
                                } else {
                                    if (currentTag.toUpperCase().equals("A")) {
                                        // i + 2 skips only "<a", so the content begins with the
                                        // attributes. For <a href="x.html">Go</a> the content is '
                                        // href="x.html">Go'.
                                        offset = htmlText.substring(i + 2).toUpperCase().indexOf("</A>");
                                        if (offset == -1) {
                                            ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                            return;
                                        }
                                        currentTag = htmlText.substring(i + 2, i + 2 + offset);
                                        // In that example this gives "x.html".
                                        String actionUrl = extractBetween(currentTag, "href=\"", "\"");
                                        // The label is whatever follows the first quote-then-'>'
                                        // pair, here "Go".
                                        currentTag = currentTag.substring(currentTag.indexOf("\">") + 2);
                                        // The URL is added first and the label second, and both
                                        // are tagged A.
                                        values.addElement(actionUrl);
                                        values.addElement(currentTag);
                                        tags.addElement("A");
                                        tags.addElement("A");
                                        // 2 for "<a" plus 4 for "</A>" minus 1.
                                        i = i + 5 + offset;
                                    } else {
                                        if (currentTag.toUpperCase().equals("PRE")) {
                                            offset = htmlText.substring(i + 5).toUpperCase().indexOf("</PRE>");
                                            if (offset == -1) {
                                                ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                                return;
                                            }
                                            values.addElement(htmlText.substring(i + 5, i + 5 + offset));
                                            tags.addElement("PRE");
                                            i = i + 10 + offset;
                                        } else {
                                            if (currentTag.toUpperCase().equals("CENTER")) {
                                                offset = htmlText.substring(i + 8).toUpperCase().indexOf("</CENTER>");
                                                if (offset == -1) {
                                                    ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                                    return;
                                                }
                                                values.addElement(htmlText.substring(i + 8, i + 8 + offset));
                                                tags.addElement("CENTER");
                                                i = i + 16 + offset;
                                            } else {
                                                if (currentTag.toUpperCase().equals("LI")) {
                                                    offset = htmlText.substring(i + 4).toUpperCase().indexOf("</LI>");
                                                    if (offset == -1) {
                                                        ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                                        return;
                                                    }
                                                    values.addElement(htmlText.substring(i + 4, i + 4 + offset));
                                                    tags.addElement("LI");
                                                    i = i + 8 + offset;
                                                } else {
                                                    if (currentTag.toUpperCase().equals("HR")) {
                                                        // HR is skipped
                                                    } else {
                                                        if (currentTag.toUpperCase().equals("DD")) {
                                                            offset = htmlText.substring(i + 4).toUpperCase().indexOf("</DD>");
                                                            if (offset == -1) {
                                                                ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                                                return;
                                                            }
                                                            values.addElement(htmlText.substring(i + 4, i + 4 + offset));
                                                            tags.addElement("DD");
                                                            i = i + 8 + offset;
                                                        } else {
                                                            if (currentTag.toUpperCase().equals("DL")) {
                                                                // DL is skipped
                                                            } else {
                                                                if (currentTag.toUpperCase().equals("DT")) {
                                                                    offset = htmlText.substring(i + 4).toUpperCase().indexOf("</DT>");
                                                                    if (offset == -1) {
                                                                        ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                                                        return;
                                                                    }
                                                                    values.addElement(htmlText.substring(i + 4, i + 4 + offset));
                                                                    tags.addElement("DT");
                                                                    i = i + 8 + offset;
                                                                } else {
                                                                    if (currentTag.toUpperCase().equals("FONT")) {
                                                                        // As with A, i + 5 skips only "<font", so the
                                                                        // attributes are part of the content.
                                                                        offset = htmlText.substring(i + 5).toUpperCase().indexOf("</FONT>");
                                                                        if (offset == -1) {
                                                                            ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                                                            return;
                                                                        }
                                                                        currentTag = htmlText.substring(i + 5, i + 5 + offset);
                                                                        // "FF0000" is used unless the color value starts
                                                                        // with '#', in which case the text after the '#' is
                                                                        // used.
                                                                        String fontToken = "FF0000";
                                                                        String fontBlock = extractBetween(currentTag, "color=\"", "\"");
                                                                        // A missing or empty color value keeps "FF0000".
                                                                        if (fontBlock.length() > 0 && fontBlock.charAt(0) == '#') {
                                                                            fontToken = fontBlock.substring(1);
                                                                        }
                                                                        // Two FONT entries: the colour token first, then the
                                                                        // text after the first quote-then-'>' pair.
                                                                        values.addElement(fontToken);
                                                                        tags.addElement("FONT");
                                                                        currentTag = currentTag.substring(currentTag.indexOf("\">") + 2);
                                                                        values.addElement(currentTag);
                                                                        tags.addElement("FONT");
                                                                        // 5 for "<font" plus 7 for "</FONT>" minus 1.
                                                                        i = i + 11 + offset;
                                                                    } else {
                                                                        if (currentTag.toUpperCase().equals("IMG")) {
                                                                            // An image ends at the next "/>", not at a closing
                                                                            // tag; i + 4 skips "<img".
                                                                            offset = htmlText.substring(i + 4).toUpperCase().indexOf("/>");
                                                                            if (offset == -1) {
                                                                                ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                                                                return;
                                                                            }
                                                                            currentTag = htmlText.substring(i + 4, i + 4 + offset);
                                                                            String imageUrl = extractBetween(currentTag, "src=\"", "\"");
                                                                            values.addElement(imageUrl);
                                                                            tags.addElement("IMG");
                                                                            // values.size() - 1 is the index of the URL entry
                                                                            // added just above, so that add must come before
                                                                            // this line.
                                                                            ImageLoader loaderThread = new ImageLoader(imageUrl, values.size() - 1);
                                                                            loaderThread.start();
                                                                            // 4 for "<img" plus 2 for "/>" minus 1.
                                                                            i = i + 5 + offset;
                                                                        } else if (currentTag.toUpperCase().equals("BASE")) {
                                                                            // BASE is skipped
                                                                        } else {
                                                                            if (currentTag.toUpperCase().equals("TITLE")) {
                                                                                offset = htmlText.substring(i + 7).toUpperCase().indexOf("</TITLE>");
                                                                                if (offset == -1) {
                                                                                    ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                                                                    return;
                                                                                }
                                                                                values.addElement(htmlText.substring(i + 7, i + 7 + offset));
                                                                                tags.addElement("TITLE");
                                                                                i = i + 14 + offset;
                                                                            } else {
                                                                                if (currentTag.toUpperCase().equals("I")) {
                                                                                    offset = htmlText.substring(i + 3).toUpperCase().indexOf("</I>");
                                                                                    if (offset == -1) {
                                                                                        ChatController.showDialog("Error", "An error occured while parsing html", "", "Continue");
                                                                                        return;
                                                                                    }
                                                                                    values.addElement(htmlText.substring(i + 3, i + 3 + offset));
                                                                                    tags.addElement("I");
                                                                                    i = i + 6 + offset;
                                                                                } else {
                                                                                    if (currentTag.toUpperCase().equals("FORM")) {
                                                                                        // Takes the whole rest of the document, so the
                                                                                        // action is the first action="..." anywhere after
                                                                                        // "<form", not necessarily inside this tag.
                                                                                        currentTag = htmlText.substring(i + 5);
                                                                                        String formAction = extractBetween(currentTag, "action=\"", "\"");
                                                                                        values.addElement(formAction);
                                                                                        tags.addElement("FORM");
                                                                                        // Moves only past "<form" (the loop adds one more),
                                                                                        // so tags inside the form, such as its inputs, are
                                                                                        // still parsed on later passes.
                                                                                        i = i + 5;
                                                                                    } else {
                                                                                        if (currentTag.toUpperCase().equals("INPUT")) {
                                                                                            // i + 7 skips "<input" plus one space. The type is
                                                                                            // searched in the whole remainder, so the first
                                                                                            // type="..." after this point decides the branch.
                                                                                            currentTag = htmlText.substring(i + 7);
                                                                                            String inputType = extractBetween(currentTag, "type=\"", "\"");
                                                                                            // Only TEXT, SUBMIT and HIDDEN produce entries; any
                                                                                            // other type adds nothing and leaves i unchanged.
                                                                                            if (inputType.toUpperCase().equals("TEXT")) {
                                                                                                offset = htmlText.substring(i + 7).toUpperCase().indexOf("/>");
                                                                                                // The name is searched in the whole remainder, while
                                                                                                // the value on the next line is searched only up to
                                                                                                // and including this tag's "/>".
                                                                                                String textboxName = extractBetween(htmlText.substring(i + 7), "name=\"", "\"");
                                                                                                String textboxValue = extractBetween(htmlText.substring(i + 7, i + 9 + offset), "value=\"", "\"");
                                                                                                // The name is added first and the value second, and
                                                                                                // both are tagged INPUT_TXT.
                                                                                                values.addElement(textboxName);
                                                                                                tags.addElement("INPUT_TXT");
                                                                                                values.addElement(textboxValue);
                                                                                                tags.addElement("INPUT_TXT");
                                                                                                // Moves the cursor past this input's "/>".
                                                                                                i = i + 8 + offset;
                                                                                            } else if (inputType.toUpperCase().equals("SUBMIT")) {
                                                                                                offset = htmlText.substring(i + 7).toUpperCase().indexOf("/>");
                                                                                                String submitValue = extractBetween(htmlText.substring(i + 7), "value=\"", "\"");
                                                                                                // A submit button adds one INPUT_BTN entry holding
                                                                                                // its value text.
                                                                                                values.addElement(submitValue);
                                                                                                tags.addElement("INPUT_BTN");
                                                                                                i = i + 8 + offset;
                                                                                            } else if (inputType.toUpperCase().equals("HIDDEN")) {
                                                                                                offset = htmlText.substring(i + 7).toUpperCase().indexOf("/>");
                                                                                                String hiddenName = extractBetween(htmlText.substring(i + 7), "name=\"", "\"");
                                                                                                String hiddenValue = extractBetween(htmlText.substring(i + 7), "value=\"", "\"");
                                                                                                // A hidden field adds its name and then its value,
                                                                                                // both tagged HIDDEN. Unlike the TEXT branch, both
                                                                                                // are searched in the whole remainder.
                                                                                                values.addElement(hiddenName);
                                                                                                tags.addElement("HIDDEN");
                                                                                                values.addElement(hiddenValue);
                                                                                                tags.addElement("HIDDEN");
                                                                                                i = i + 8 + offset;
                                                                                            }
                                                                                        } else if (currentTag.toUpperCase().equals("SELECT")) {
                                                                                            // SELECT is not supported
                                                                                        } else if (currentTag.toUpperCase().equals("OPTION")) {
                                                                                            // OPTION is not supported
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Steps past '<' for an unhandled tag, or past the last character of a handled
                // element.
                i++;
            }
        } catch (Exception ex) {
            // Any runtime exception, such as an out-of-range substring from badly formed markup,
            // ends the parse with the exception text in this dialog; entries already added remain.
            ChatController.showDialog("Error", "An error occured while parsing html, reason : " + ex.toString(), "", "Continue");
        }
    }

    /**
     * Repeats the static initializer: registers again with CalraRel and installs fresh empty
     * vectors, dropping all earlier entries.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("br");
        values = new Vector();
        tags = new Vector();
    }

    /**
     * Drops both vectors. Until staticClinitSuperClone runs again, any parse fails at its first
     * addElement and ends in the error dialog.
     */
    public static void staticSuperCleaningRoutine() {
        values = null;
        tags = null;
    }
}
