package syrodor.log;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** 
 * An event passed to the tracer.
 */
public class TraceEvent {


    private String name = null;
    private String description = null;
    private String descriptor = null;
    private String actionXml = null;
    private long id;
 

    /**
     * Constructor of the class
     */
    public TraceEvent(String n, String d, String u, String a, long t) {
        // Null arguments become "", so toXml never prints "null".
        name = n == null ? "" : n;
        description = d == null ? "" : d;
        descriptor = u == null ? "" : u;
        actionXml = a == null ? "" : a;

        long tracetime = t;
        if (tracetime == 0)
            tracetime = System.currentTimeMillis();

        // Ids come from one global counter in construction order. The no-arg constructor leaves id
        // 0 and fields null.
        id = Tracer.nextId();
    }


    /**
     * Returns the name of this trace event.
     */
    public final String getName() {
        return name;
    }


    /**
     * Returns the description of this trace event.
     */
    public final String getDescription() {
        return description;
    }


    /**
     * Returns an XML representation of this trace event.
     */
    public final String toXml() {
        String result = "<tool_message>" +
            "<semantic_event id='" + id + "' " +
            "name='" + name + "'>" +
            "<description>" + description + "</description>" +
            descriptor +
            "</semantic_event>" + 
            "<event_descriptor>";
        // Without action XML, placeholder elements are written so event_descriptor always holds
        // action, selection and input.
        if (actionXml != null && !actionXml.equals("")) {
            result += actionXml;
        } else {
            result += "<action></action>" + 
                "<selection></selection>" + 
                "<input></input>";
        }
        result += "</event_descriptor>" +
            "</tool_message>";
        return result;
    }


    /**
     * Creates an empty trace event.
     */
    public TraceEvent() { }


    /**
     * Returns a border for simple components.
     */
    public static Border createBorder() {
        // One-pixel line in the Metal look and feel's control shadow color.
        ColorUIResource color = MetalLookAndFeel.getControlShadow();
        return BorderFactory.createLineBorder(color, 1);
    }
}
