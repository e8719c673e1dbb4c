/*
 * Builds a complete HTML page, as one string, that shows a flashcard answer's text in bold white
 * 12pt type, optionally followed by an image. When an image URL is given, the page also gets an
 * inline script that, once loaded, sends clicks on that image to a JavaScript object named Android
 * by calling its imageClicked method.
 */
package de.drasatia.app.viewmodel;

import android.text.TextUtils;

public class TAFlashcardAnswerFactory {

    public static String createAnswer(String text, String imageUrl) {
        String script = "";
        String image = "";
        // With no image URL, both placeholders stay empty, so the page has neither script nor img
        // element.
        if (imageUrl != null) {
            script = String.format("<script type='text/javascript'>" +
                                    "window.onload = function() { document.getElementById('image').addEventListener('click', function (e) { " +
                                    "Android.imageClicked(); }); " +
                                    "}; " +
                                    "</script>"
                    , imageUrl);
            // The id 'image' must match the id the script looks up; the URL is HTML-encoded so a
            // quote in it cannot end the src attribute.
            image = String.format("<img id='image' src='%s'/>", TextUtils.htmlEncode(imageUrl));
        }
        // Doubled percent signs become a literal % in the CSS; the four arguments fill the font
        // size (giving 12pt), script, text and image in that order, and null text yields an empty
        // paragraph.
        return String.format("<!DOCTYPE html>" +
                        "<html>" +
                        "<head>" +
                        "<meta http-equiv='content-type' content='text/html charset=utf-8'>" +
                        "<meta name='viewport' content='initial-scale=1.0'>" +
                        "<style>" +
                        "@font-face { font-family: 'ClearSans'; src: url('fonts/ClearSans-Bold.ttf'); } " +
                        "html { font-size: 100%%; } " +
                        "body { text-size-adjust: none;  -webkit-text-size-adjust: none; -moz-text-size-adjust: none; -ms-text-size-adjust: none; font-family: ClearSans; font-weight: bold; font-size: %spt; color: white; width: 100%%; height: 100%%; } " +
                        "img { display: block; width:auto; height:auto; max-width:100vw; max-height:100%%; } " +
                        "ul, ol { list-style-position: inside; } " +
                        "</style>" +
                        "%s" + // <- This will contain the inlined script!
                        "</head>" +
                        "<body>" +
                        "<p>%s</p>" +
                        "%s" + // <- This will contain the image!
                        "</body>" +
                        "</html>"
                , "12"
                , script
                , text != null ? text : ""
                , image);
    }

}
