/*
 * Declares an empty public class in the video library package, with no members.
 */
package com.hn.library.video;

public class VideoLibrary {
}
