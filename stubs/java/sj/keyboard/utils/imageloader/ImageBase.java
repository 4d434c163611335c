// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: the URI schemes of
// emoticon pictures.
package sj.keyboard.utils.imageloader;

public interface ImageBase {

    enum Scheme {
        /** A drawable of the app, by resource name. */
        DRAWABLE("drawable");

        private final String uriPrefix;

        Scheme(String scheme) {
            this.uriPrefix = scheme + "://";
        }

        /** "drawable://" + path. */
        public String toUri(String path) {
            return uriPrefix + path;
        }

        /** The path of a URI of this scheme, or null for any other URI. */
        public String crop(String uri) {
            return uri != null && uri.startsWith(uriPrefix) ? uri.substring(uriPrefix.length()) : null;
        }
    }
}
