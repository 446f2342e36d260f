// Stand-in for the Facebook SDK's ShareDialog: starts the Facebook share screen for a result,
// which reaches the share callback registered with the CallbackManager.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public class ShareDialog {
    public static final String SHARE_ACTIVITY = "com.facebook.FacebookActivity";
    public static final String EXTRA_LINK = "link";
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_POST_ID = "post_id";

    private final Activity m_activity;

    public ShareDialog(Activity activity) {
        m_activity = activity;
    }

    /**
     * Answers by content type alone, while the SDK also checks whether the Facebook app or a web
     * fallback can take that content on this device.
     */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class || contentType == SharePhotoContent.class;
    }

    public void show(ShareLinkContent content) {
        start(new Intent().putExtra(EXTRA_LINK, content.getContentUrl()));
    }

    public void show(SharePhotoContent content) {
        ArrayList<android.graphics.Bitmap> bitmaps = new ArrayList<>();
        for (SharePhoto photo : content.getPhotos())
            bitmaps.add(photo.getBitmap());
        start(new Intent().putParcelableArrayListExtra(EXTRA_PHOTOS, bitmaps));
    }

    private void start(Intent intent) {
        m_activity.startActivityForResult(intent.setClassName(m_activity, SHARE_ACTIVITY),
                CallbackManager.SHARE_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(CallbackManager.SHARE_REQUEST_CODE, callback,
                data -> new Sharer.Result(data.getStringExtra(EXTRA_POST_ID)));
    }
}
