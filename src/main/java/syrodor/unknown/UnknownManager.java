/*
 * Resolves named unknowns to string values from two sources: a cache vector of UnknownValue
 * objects, and a raw comma-separated data string stored by setData. On lookup, data not starting
 * with 'u' or 'U' is decrypted, and the result replaces the stored data. A failed decryption nulls
 * it, so later lookups use only the cache. When neither source has the name, an UnknownValue drawn
 * at random is created, logged through Tracer and cached. clear drops the cache but keeps the
 * data.
 */
package syrodor.unknown;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import syrodor.log.TraceEvent;
import syrodor.log.Tracer;

/**
 * Keeps the unknowns and their values.
 */
public final class UnknownManager {


    /**
     * Either plain text starting with 'u' or 'U', or hex ciphertext for BlowfishDecryptor. Spaces
     * are removed by setData.
     */
    private static String unknownsData = null;
    /**
     * Null until the first insertion. clear sets it back to null.
     */
    private static Vector unknowns = null;


    private UnknownManager() { }


    /**
     * Returns the value of an unknown.
     * @param name The name of the unknown.
     */
    public static String lookupValue(String name) {

        String val = null;
        UnknownValue u = null;
        String n = name;
        // Only the part before the first comma is matched, so "speed,int,1,6" is looked up as
        // "speed". The full string is kept so it can be used as the spec when creating the
        // unknown.
        String cmp = (n == null || n.indexOf(',') == -1) ? n : n.substring(0,n.indexOf(','));
        boolean existing = false;

        if (name != null) {

            // Search the vector list:
            if (unknowns != null) {
                Enumeration u_enum = unknowns.elements();
                // The loop does not stop at a match, so the last cached entry with this name wins.
                // existing then prevents a second insertion.
                while (u_enum.hasMoreElements()) {
                    UnknownValue lu = (UnknownValue) u_enum.nextElement();
                    if (lu.getName().equals(cmp)) {
                        u = lu;
                        existing = true;
                    }
                }
            }

            // Search the unknowns data:
            if (unknownsData != null) {
                String fname = cmp;
                UnknownValue fval = null;

                // Decrypt the data...
                if (!unknownsData.startsWith("u") &&
                        !unknownsData.startsWith("U")) {
                    BlowfishDecryptor decryptor = 
                        new BlowfishDecryptor();
                    unknownsData = decryptor.decrypt(unknownsData);
                }

                if (unknownsData != null) {
                    // When a token equals the name, the next token becomes its value, so
                    // "u,speed,3.5" gives "3.5" for speed. A token consumed as a value is never
                    // compared as a name. If the name is the last token, fval keeps the random
                    // value UnknownValue drew from its defaults.
                    StringTokenizer izer = new StringTokenizer(unknownsData,",");
                    while (izer.hasMoreTokens()) {
                        if (izer.nextToken().equals(fname)) {
                            fval = new UnknownValue(fname);
                            if (izer.hasMoreTokens())
                                fval.setValue(izer.nextToken());
                        }
                    }
                }
                // A value found in the data replaces any cached match; a name the data lacks keeps
                // its cached value.
                if (fval != null)
                    u = fval;
            }

            long curtime = System.currentTimeMillis();

            // Not found, so create and add the unknown:
            if (u == null) {
              // The whole name string is passed, so trailing spec fields such as type, range and
              // distribution shape the random value, while getName returns only the first field.
              u = new UnknownValue(name);

              String text = "The unknown(" + u.getName() + ") is created " +
                  "with a value of " + u.getValue() + ".";
              String xml = "<unknownmanager_create_unknown_operation " +
                 "name='" + u.getName() + "' " +
                 "value='" + u.getValue() + "' " + 
                 "time_ms='" + curtime + "' " +
                 "/>";
              Tracer.dispatch(new TraceEvent("UNKNOWNMANAGER_CREATE_UNKNOWN",
                          text,xml,"",curtime));
            }

            // When a cached entry matched, nothing is added, even if the data replaced u with a
            // new object. Otherwise the found or created unknown is cached.
            if (!existing) {
                if (unknowns == null)
                    unknowns = new Vector();
                unknowns.add(u);
            }
            // A null name skips everything above and returns null.
            val = u.getValue();
        }
        return val;
    }
    
    
    /**
     * Clears any vector list of unknowns.
     */
    public static void clear() {
        unknowns = null;
    }


    /**
     * Sets the raw data for the unknowns.
     */
    public static void setData(String p) {
        // Null clears the data without dispatching a trace event.
        if (p == null) {
            unknownsData = null;
            return;
        }
        String tmp = p;
        // Removes every space, so "u, a, 1" becomes "u,a,1" and tokens match names exactly. Other
        // whitespace is kept.
        while (tmp.indexOf(' ') != -1) {
            tmp = tmp.substring(0,tmp.indexOf(' ')) + 
                tmp.substring(tmp.indexOf(' ') + 1);
        }
        unknownsData = tmp;

        long curtime = System.currentTimeMillis();

        String text = "The given unknowns data are set to: " + tmp;
        String xml = "<unknownmanager_set_data_operation " +
            "data='" + tmp + "' " + 
            "time_ms='" + curtime + "' " +
            "/>";
      

        // The logged text and XML show the data after spaces are removed.
        Tracer.dispatch(new TraceEvent("UNKNOWNMANAGER_SET_DATA",
                text,xml,"",System.currentTimeMillis()));
    }
}
