/*
 * Flattens a small HTML subset into two parallel static vectors. The constructor scans the string
 * and, at each '<', reads the tag name. For each recognised tag it copies the content up to the
 * first matching closing tag, or an attribute value, into texts, and puts the tag's upper-case
 * name at the same index in tags. A, FONT and INPUT of type text or hidden add two consecutive
 * entries. Entries build up across constructions until staticClinitSuperClone replaces the
 * vectors, and any failure shows an alert and stops parsing but keeps the entries already added.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * Instances hold no state; the only output of a parse is what the constructor appends to texts and
 * tags.
 */
public final class HtmlParser2 {
	/**
	 * Returns the text between the first prefix and the first suffix after it, or "" if the prefix
	 * is absent or the suffix follows it at once. For example, with ` href="a.htm">Go`, prefix
	 * `href="` and suffix `"`, the prefix is found at 1, the suffix is found 5 characters later,
	 * and the result is "a.htm".
	 */
	public static String extractBetween(String sourceText, String prefix, String suffix) {
		int startOffset = indexOfText(sourceText,prefix);
		String afterPrefix = sourceText.substring((startOffset+prefix.length()));		
		// This is relative to the text after the prefix, so it equals the length of the wanted
		// value.
		int length =  indexOfText(afterPrefix,suffix);
		String resultText = "";
		if(startOffset>=0 & length>0)
		{			
			resultText = sourceText.substring((startOffset + prefix.length()),(startOffset + prefix.length() + length));
		}		
		return resultText;
	}

	/**
	 * Thin wrapper over String.indexOf; gives -1 when searchText does not occur.
	 */
	private static int indexOfText(String targetText, String searchText) {
		return targetText.indexOf(searchText);
	}

	/**
	 * Parsed contents; index k pairs with tags index k, so both must always grow together.
	 */
	public static Vector texts;
	/**
	 * Upper-case tag label for each entry in texts; A, FONT, INPUT_TXT and HIDDEN labels come in
	 * adjacent pairs.
	 */
	public static Vector tags;

	static {
		// Repeats the work of staticClinitSuperClone so a freshly loaded class starts with empty
		// vectors.
		CalraRel.classLoaded("x");
		texts = new Vector();
		tags = new Vector();
	}

	/**
	 * Only text inside recognised tags is stored; characters outside them are skipped by the scan.
	 * Because each closing tag is found with a plain search, nested markup such as <P><B>x</B></P>
	 * is stored raw as "<B>x</B>" under P and is not parsed again.
	 */
	public HtmlParser2(String html) {
		try
		{
			// A null html throws here and is reported through the catch block's alert.
			int size = html.length();
			String sourceText = null;
			String target = "";
	
			for (int i = 0; i < size; i += 1 ) // scanning looking for next "<" 
			{
				//collect left part of the tag (up to the first " " or ">")
				if (html.charAt(i) == '<') 
				{
				    // Both positions are relative to the character after '<'; the name ends at
				    // whichever comes first.
				    int spaceOffset = (html.substring(i+1)).indexOf(" ");
				    int gtOffset = (html.substring(i+1)).indexOf(">");
	
				    // Parsing quietly ends if a '>' is missing anywhere after this '<'; with no
				    // space after it, the '>' ends the name.
				    if (gtOffset == -1) 
				    {
				        return;
				    }
	
				    // For "<P>hi there</P>", the space is at 4 and '>' is at 1, so the tag is "P".
				    String tag = html.substring(i+1, (i + 1 + (spaceOffset != -1 && spaceOffset <= gtOffset ? spaceOffset : gtOffset)));
	
				    // each handled tag moves i past its closing tag
				    if (tag.toUpperCase().equals("BR"))
				    {				    	
				        //is this BR tag?
				        //get its length                
				    	int pos =  (html.substring(i+4)).toUpperCase().indexOf("</BR>");
				        // An unclosed tag ends the parse with an alert; earlier entries stay in
				        // the vectors.
				        if (pos == -1)
				        {
				            CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
				            return;
				        }//end if                    
	
				        //get text
				        sourceText = html.substring((i + 4),(i + 4+pos));
				        // i + 4 skips "<BR>", and pos + 8 is 4 plus the length of "</BR>" minus
				        // one, so i lands on the final '>' and the loop increment moves past it.
				        // Each branch below follows the same pattern.
				        i += pos + 8;
	
				        texts.addElement(sourceText);
				        tags.addElement("BR");           
				    }
				    else if (tag.toUpperCase().equals("MAX99"))
				    {
				        //is this MAX99 tag?
				        //get its length                
				        int pos = (html.substring(i+7)).toUpperCase().indexOf("</MAX99>");
	
				        if (pos == -1)
				        {
				            CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
				            return;
				        }//end if
	
				        //get text
				        sourceText = html.substring((i + 7),(i + 7+pos));
				        // 7 for "<MAX99>" plus 8 for "</MAX99>" minus one.
				        i += pos + 14;
	
				        texts.addElement(sourceText);
				        tags.addElement("MAX99");
	
				    }
				    else if (tag.toUpperCase().equals("P"))
				    {
				        //is this P tag?
				        //get its length 
				    	int pos = (html.substring(i+3)).toUpperCase().indexOf("</P>");
				        if (pos == -1)
				        {
				            CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
				            return;
				        }//end if                    
	
						//get text
						sourceText = html.substring((i + 3),(i + 3+pos));
						//add to Vectors
						texts.addElement(sourceText);
						tags.addElement("P");
						// For "<P>hi there</P>", pos is 8, the text is "hi there" and i becomes
						// 14, the last '>'.
						i += pos + 6;
	
					}
					else if (tag.toUpperCase().equals("B"))
					{
						//is this B tag?
						//get its length                
						int pos = (html.substring(i+3)).toUpperCase().indexOf("</B>");
						if(pos == -1)
						{
						    CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
						    return;
						}//end if                    
		
						//get text
						sourceText = html.substring((i + 3),(i + 3+pos));
						i += pos + 6;               
		
						texts.addElement(sourceText);
						tags.addElement("B");
					}
					else if (tag.toUpperCase().equals("A"))
					{
						//is this A tag?
						//get its length                    
						int pos = (html.substring(i+2)).toUpperCase().indexOf("</A>");
						if(pos == -1)
						{
						    CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
						    return;
						}//end if                    
		
						//get text
						sourceText = html.substring((i + 2),(i + 2+pos));
						//extract the href target and the link text out of the source
						String sourceTextUnparsed = sourceText;
						// A link with no href attribute gives an empty target.
						target = extractBetween(sourceTextUnparsed, "href=\"", "\""); 
						// Link text is everything after the first `">`, so an attribute that
						// follows href must not end with a quote before '>'.
						sourceText = sourceTextUnparsed.substring((sourceTextUnparsed.indexOf("\">") + 2));  
		
						//target first, then the link text
						texts.addElement(target);
						texts.addElement(sourceText);
		
						tags.addElement("A");
						tags.addElement("A");
		
		
						// 2 for "<A" plus 4 for "</A>" minus one.
						i += pos + 5;
					}
					else if(tag.toUpperCase().equals("PRE"))
					{
		
						//is this PRE tag?
						//get its length                    
						int pos = (html.substring(i+5)).toUpperCase().indexOf("</PRE>");
		
						if(pos == -1)
						{
						    CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
						    return;
						}//end if                    
		
						//get text
						sourceText = html.substring((i + 5),(i + 5+pos));

						texts.addElement(sourceText);
						tags.addElement("PRE");
						i += pos + 10;
					}
					else if(tag.toUpperCase().equals("CENTER"))
					{
						//is this CENTER tag?
						//get its length                    
						int pos = (html.substring(i+8)).toUpperCase().indexOf("</CENTER>");
		
						if(pos == -1)
						{
						    CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
						    return;
						}//end if                    
		
						//get text
						sourceText = html.substring((i + 8),(i + 8+pos));

						texts.addElement(sourceText);
						tags.addElement("CENTER");
						// 8 for "<CENTER>" plus 9 for "</CENTER>" minus one.
						i += pos + 16;
					}
					else if(tag.toUpperCase().equals("LI"))
					{
		
						//is this LI tag?
						//get its length                    
						int pos = (html.substring(i+4)).toUpperCase().indexOf("</LI>");
		
						if(pos == -1)
						{
						    CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
						    return;
						}//end if                    
		
						//get text
						sourceText = html.substring((i + 4),(i + 4+pos));

						texts.addElement(sourceText);
						tags.addElement("LI");
						i += pos + 8;
					}
					else if(tag.toUpperCase().equals("HR"))
					{
						//ignored
					}
					else if(tag.toUpperCase().equals("DD"))
					{
						//is this DD tag?
						//get its length                    
						int pos = (html.substring(i+4)).toUpperCase().indexOf("</DD>");
		
						if(pos == -1)
						{
						    CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
						    return;
						}//end if  
						//get text
						sourceText = html.substring((i + 4),(i + 4+pos));
	
						texts.addElement(sourceText);
						tags.addElement("DD");
						i += pos + 8;
					}
					else if(tag.toUpperCase().equals("DL"))
					{
						//ignored
					}
					else if(tag.toUpperCase().equals("DT"))
					{
		
						//is this DT tag?
						//get its length                    
						int pos = (html.substring((i + 4))).toUpperCase().indexOf("</DT>");
						if(pos == -1)
						{
						    CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
						    return;
						}//end if   
		
						//get text
						sourceText = html.substring((i + 4),(i + 4+pos));		
						texts.addElement(sourceText);
						tags.addElement("DT");
						i += pos + 8;
					}
					else if(tag.toUpperCase().equals("FONT"))
					{
						//is this FONT tag?
						//get its length                    
						int pos = (html.substring(i+5)).toUpperCase().indexOf("</FONT>");
		
						if(pos == -1)
						{
						    CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
						    return;
						}//end if                    
		
						//get text
						String sourceTextUnparsed = html.substring((i + 5),(i + 5+pos));					
						
						//get web color string, red by default
						sourceText = HtmlParser2.extractBetween(sourceTextUnparsed, "color=\"", "\"");
						// color="#00FF00" yields "00FF00"; a missing color or one without a
						// leading '#' falls back to "FF0000".
						if(sourceText.length() > 0 && sourceText.charAt(0) == '#')
						{
							sourceText = sourceText.substring(1);
						}
						else
						{
							sourceText = "FF0000";
						}
						texts.addElement(sourceText);
						tags.addElement("FONT");
						
						//same logic from <a> tag in code 
						//for further details refer to it
						
						sourceText = sourceTextUnparsed.substring((sourceTextUnparsed.indexOf("\">") + 2) );  

						texts.addElement(sourceText);
						tags.addElement("FONT");
						// 5 for "<FONT" plus 7 for "</FONT>" minus one.
						i += pos + 7 + 4;
					}
					else if(tag.toUpperCase().equals("IMG"))
					{
						//is this IMG tag?
						//it has no closing tag, so look for "/>"
						int pos = (html.substring(i+4)).toUpperCase().indexOf("/>");
		
						if(pos == -1)
						{
						    CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
						    return;
						}//end if                   
						
						sourceText = html.substring((i + 4),(i + 4+pos));
						sourceText = extractBetween(sourceText, "src=\"", "\"");
		        		
						texts.addElement(sourceText);
						tags.addElement("IMG");
						// The index is taken right after the addElement, so it is the index of
						// this IMG entry.
						new ImageDownloader(sourceText, (texts.size()) - 1).start();//the downloaded picture goes to this position in texts
						// 4 for "<IMG" plus 2 for "/>" minus one.
						i += pos + 3 + 2; 
					}
					else if (tag.toUpperCase().equals("BASE"))
					{
						//fully ignoring the tag.
					}
					else if (tag.toUpperCase().equals("TITLE"))
					{
						int pos = (html.substring(i+7)).toUpperCase().indexOf("</TITLE>");
						if(pos == -1)
						{
							CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
							return;
						}//end if                    
						sourceText = html.substring((i + 7),(i + 7+pos));			
						texts.addElement(sourceText);
						tags.addElement("TITLE");
						i += pos + 14;
					}
					else if (tag.toUpperCase().equals("I"))
					{
						int pos = (html.substring(i+3)).toUpperCase().indexOf("</I>");
						if(pos == -1)
						{
							CommandDispatcher.showAlert("Error", "An error occured while parsing html", "", "Continue");
							return;
						}
						sourceText = html.substring((i + 3),(i + 3+pos));
						texts.addElement(sourceText);
						tags.addElement("I");
						i += pos + 6;
					}
					else if(tag.toUpperCase().equals("FORM"))
					{
						String formStart = html.substring(i+5);
						// The action value is searched in the whole rest of the document, not just
						// this tag.
						sourceText = extractBetween(formStart, "action=\"", "\""); 
						texts.addElement(sourceText);				
						tags.addElement("FORM");
						// Only "<FORM" is skipped, so the scan goes on inside the form and picks
						// up its INPUT tags.
						i += 5;
					}
					else if(tag.toUpperCase().equals("INPUT"))
					{
						// i + 7 skips "<INPUT " and its trailing space. INPUT types other than
						// text, submit or hidden add nothing and do not move i.
						String attType = extractBetween(html.substring(i+7), "type=\"", "\"");						
						if(attType.toUpperCase().equals("TEXT"))
						{
							int pos = (html.substring(i+7)).toUpperCase().indexOf("/>");
							String attName = extractBetween(html.substring(i+7), "name=\"", "\"");																							
							//getting caption
							String value = extractBetween(html.substring(i+7, i+9+pos), "value=\"", "\"");							
							texts.addElement(attName);
							tags.addElement("INPUT_TXT");
							texts.addElement(value);
							tags.addElement("INPUT_TXT");
							i +=("INPUT".length() + 2 + pos + 1);
						}
						else if(attType.toUpperCase().equals("SUBMIT"))
						{
							int pos = (html.substring(i+7)).toUpperCase().indexOf("/>");
							String value = extractBetween(html.substring(i+7), "value=\"", "\"");
							texts.addElement(value);
							tags.addElement("INPUT_BTN");
							i +=("INPUT".length() + 2 + pos + 1);
						}
						else if(attType.toUpperCase().equals("HIDDEN"))
						{
							int pos = (html.substring(i+7)).toUpperCase().indexOf("/>");
							String attName = extractBetween(html.substring(i+7), "name=\"", "\"");																																						
							String value = extractBetween(html.substring(i+7), "value=\"", "\"");							
							texts.addElement(attName);
							tags.addElement("HIDDEN");
							texts.addElement(value);
							tags.addElement("HIDDEN");
							i +=("INPUT".length() + 2 + pos + 1);
						}
					}
					else if(tag.toUpperCase().equals("SELECT"))
					{
						
					}
					else if(tag.toUpperCase().equals("OPTION"))
					{
						
					}
				}		
			}//end for
		}
		catch(Exception ex)
		{
			// Any runtime failure, such as an index past the end of html, ends the parse here.
			// Entries already added are kept.
			CommandDispatcher.showAlert("Error", "An error occured while parsing html, reason : " + ex.toString(), "", "Continue" );
			return;
		}		
	}

	/**
	 * Gives fresh empty vectors, discarding all earlier parse results.
	 */
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("x");
		texts = new Vector();
		tags = new Vector();
	}

	/**
	 * Until staticClinitSuperClone runs again, a parse fails on the first addElement and ends in
	 * the error alert.
	 */
	public static void staticSuperCleaningRoutine() {
		texts = null;
		tags = null;
	}
}
