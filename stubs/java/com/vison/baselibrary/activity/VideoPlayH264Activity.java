// Stand-in for the camera library's H.264 video player: the same stand-in as VideoPlayFilterActivity.
package com.vison.baselibrary.activity;

public class VideoPlayH264Activity extends VideoPlayFilterActivity {
}
