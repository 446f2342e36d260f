// Stand-in for the Facebook SDK's SharePhotoContent.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent {
    private final List<SharePhoto> m_photos;

    private SharePhotoContent(List<SharePhoto> photos) {
        m_photos = photos;
    }

    public List<SharePhoto> getPhotos() {
        return m_photos;
    }

    public static class Builder {
        private final List<SharePhoto> m_photos = new ArrayList<>();

        /**
         * A null photo is added as it is here, while the SDK's builder skips it.
         */
        public Builder addPhoto(SharePhoto photo) {
            m_photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(new ArrayList<>(m_photos));
        }
    }
}
