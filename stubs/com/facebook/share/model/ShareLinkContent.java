// Stand-in for the Facebook SDK's ShareLinkContent.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Only the link is kept, while the SDK's builder also takes a quote and a hashtag.
 */
public final class ShareLinkContent {
    private final Uri m_contentUrl;

    private ShareLinkContent(Uri contentUrl) {
        m_contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return m_contentUrl;
    }

    public static class Builder {
        private Uri m_contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            m_contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(m_contentUrl);
        }
    }
}
