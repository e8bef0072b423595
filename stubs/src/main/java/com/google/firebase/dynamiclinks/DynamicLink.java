// Stand-in for Firebase Dynamic Links' DynamicLink: builds the long link <prefix>/?link=<encoded link>&apn=<package>.
package com.google.firebase.dynamiclinks;

import android.app.Application;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import stubs.Support;

public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class AndroidParameters {
        final String packageName;

        AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {
            private final String packageName;

            /** For the running app's own package. */
            public Builder() {
                Application app = Support.application();
                packageName = app == null ? null : app.getPackageName();
            }

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (link == null || domainUriPrefix == null) {
                throw new IllegalArgumentException("A link and a domain URI prefix are required");
            }
            StringBuilder s = new StringBuilder(domainUriPrefix.endsWith("/") ? domainUriPrefix : domainUriPrefix + "/")
                    .append("?link=").append(Uri.encode(link.toString()));
            if (androidParameters != null && androidParameters.packageName != null) {
                s.append("&apn=").append(Uri.encode(androidParameters.packageName));
            }
            return new DynamicLink(Uri.parse(s.toString()));
        }

        /**
         * Returns the long link itself as the short link, with no server call, unlike Firebase,
         * which asks its service to shorten the link.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri longLink;
            try {
                longLink = buildDynamicLink().getUri();
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
            Uri preview = longLink.buildUpon().appendQueryParameter("d", "1").build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return longLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return preview;
                }
            });
        }
    }
}
