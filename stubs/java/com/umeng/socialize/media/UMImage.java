// Stand-in for UMeng share's UMImage (com.umeng.socialize.media): an image given by a drawable/mipmap resource. The stand-in shares
// the link as text, so the picture is not sent and nothing of it is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
