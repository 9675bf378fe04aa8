package syrodor.unknown;

/**
 * Turns hex text into bytes, two hex digits a byte.
 */
final class HexDecoder {


    /**
     * Decodes hex text; throws IllegalArgumentException on an odd length or a non-hex digit.
     */
    static byte[] decode(String hex) {
        // An empty string passes and gives an empty array.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] ret = new byte[hex.length() / 2];
        for (int i = 0; i < ret.length; i++) {
            // Character.digit accepts both cases and returns -1 for a non-hex character.
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not a hex digit");
            }
            // Values above 127 wrap as signed bytes: "7f" gives 127, "ff" gives -1.
            ret[i] = (byte) ((hi << 4) | lo);
        }
        return ret;
    }
}
