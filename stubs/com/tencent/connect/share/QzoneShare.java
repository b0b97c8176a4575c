// Stand-in for the Tencent QQ SDK's QzoneShare: the Bundle keys and type values for a QZone share, as plain strings and ints.
package com.tencent.connect.share;

public final class QzoneShare {
    public static final String SHARE_TO_QZONE_KEY_TYPE = "share_to_qzone_key_type";
    /** Value of SHARE_TO_QZONE_KEY_TYPE: a web page with title, summary and images. */
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;

    /** The same key as QQShare's; it holds an ArrayList<String> here. */
    public static final String SHARE_TO_QQ_IMAGE_URL = QQShare.SHARE_TO_QQ_IMAGE_URL;

    private QzoneShare() {
    }
}
