package syrodor.knowledge;

import syrodor.solution.Reaction;
import syrodor.solution.ReactionIndex;
import syrodor.solution.ReactionRegistry;
import syrodor.solution.Species;
import syrodor.storage.text.TextLoader;
import syrodor.storage.text.xml.Parser;
import syrodor.storage.text.xml.XmlDocument;
import syrodor.storage.text.xml.XmlElement;
import syrodor.storage.text.xml.XmlParseException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Reads knowledge-base files into the ReactionRegistry. A problem names each file with
 * <KNOWLEDGEBASE url="..."/>, relative to the problem's folder ("prefix"). The file holds
 * <pre>
 * &lt;KNOWLEDGEBASE&gt;
 *   &lt;SPECIES id="2" name="H&amp;lt;sup&amp;gt;+&amp;lt;/sup&amp;gt;" phase="aq" kind="1" molecularWeight="1.008"
 *            density="1" enthalpy="0" entropy="0" heatCapacity="0"
 *            hue="0" saturation="0" brightness="0" extinction="0"/&gt;
 *   &lt;REACTION logK="-14" enthalpy="55.84"&gt;
 *     &lt;TERM species="1" coefficient="-1"/&gt; &lt;TERM species="2" coefficient="1"/&gt; ...
 *   &lt;/REACTION&gt;
 * &lt;/KNOWLEDGEBASE&gt;
 * </pre>
 * Species: phase s, aq, l or g; kind 0 is the solvent; enthalpy of formation in kJ/mol, entropy
 * and heat capacity in J/(mol K); colour as hue 0-360, saturation and brightness 0-100 and an
 * extinction (0 = colourless). Reaction: coefficients negative for reactants; the enthalpy
 * (kJ/mol), entropy and heatCapacity (J/(mol K)) a reaction leaves out are the sums of c times the
 * species' values, and a logK at 298.15 K stands for the entropy. Species must come before the
 * reactions that use them; a later entry of the same id (or the same reaction) replaces the
 * earlier one.
 */
public final class KnowledgeBase {
    private KnowledgeBase() {
    }

    /**
     *  Reads the file the attributes name (url, relative to prefix) and registers its species
     *  and reactions.
     */
    public static void add(Properties attributes) throws IOException, XmlParseException {
        // The path is plain concatenation, so the prefix must end with its separator, e.g.
        // "assignments/" + "kb.xml".
        String prefix = attributes.getProperty("prefix", "");
        String url = attributes.getProperty("url");
        String text = TextLoader.readText(prefix + url);
        // A null text is taken to mean the file was not found.
        if (text == null) {
            throw new IOException("Knowledge base not found: " + prefix + url);
        }
        XmlDocument doc = Parser.parse(text);
        ReactionIndex index = ReactionRegistry.getIndex();
        XmlElement root = doc.getRoot();

        // All species of the file are added before any of its reactions is read.
        Enumeration e = root.getChildrenByName("SPECIES");
        while (e.hasMoreElements()) {
            XmlElement element = (XmlElement) e.nextElement();
            // Defaults: phase aq, kind 1, density 1, everything else 0; the id has none.
            index.addSpecies(new Species(integer(element, "id", null), element.getAttribute("name"),
                    element.getAttributeOrDefault("phase", "aq"), integer(element, "kind", "1"),
                    number(element, "molecularWeight", "0"), number(element, "density", "1"),
                    number(element, "enthalpy", "0"), number(element, "entropy", "0"),
                    number(element, "heatCapacity", "0"),
                    number(element, "hue", "0"), number(element, "saturation", "0"),
                    number(element, "brightness", "0"), number(element, "extinction", "0")));
        }

        e = root.getChildrenByName("REACTION");
        while (e.hasMoreElements()) {
            XmlElement element = (XmlElement) e.nextElement();
            Vector terms = new Vector();
            Enumeration t = element.getChildrenByName("TERM");
            while (t.hasMoreElements()) {
                terms.addElement(t.nextElement());
            }
            // Parallel arrays in TERM order: species[i] goes with coefficients[i].
            Species[] species = new Species[terms.size()];
            double[] coefficients = new double[terms.size()];
            double enthalpy = 0, entropy = 0, heatCapacity = 0;
            for (int i = 0; i < species.length; i++) {
                XmlElement term = (XmlElement) terms.elementAt(i);
                int id = integer(term, "species", null);
                species[i] = index.findSpecies(id);
                // Throwing here leaves the species and earlier reactions of this file already
                // registered.
                if (species[i] == null) {
                    throw new IOException("Unknown species " + id + " in a reaction of " + prefix + url);
                }
                // A TERM without a coefficient counts once, as a product.
                coefficients[i] = number(term, "coefficient", "1");
                // Sums over the terms, e.g. -1 x (-285.8) + 1 x 0 + 1 x (-230.0) = 55.8 kJ/mol.
                enthalpy += coefficients[i] * species[i].getEnthalpy();
                entropy += coefficients[i] * species[i].getEntropy();
                heatCapacity += coefficients[i] * species[i].getHeatCapacity();
            }
            // A given value overrides the sum; the default round-trips through Double.toString,
            // which parses back to exactly the same double.
            enthalpy = number(element, "enthalpy", Double.toString(enthalpy));
            heatCapacity = number(element, "heatCapacity", Double.toString(heatCapacity));
            // logK wins over entropy and uses the final enthalpy, so the enthalpy must be settled
            // before this line.
            if (element.getAttribute("logK") != null) {
                entropy = Reaction.entropyOf(number(element, "logK", null), enthalpy);
            } else {
                entropy = number(element, "entropy", Double.toString(entropy));
            }
            index.addReaction(new Reaction(species, coefficients, enthalpy, entropy, heatCapacity));
        }
    }

    private static double number(XmlElement element, String name, String defaultValue) {
        // Trimmed so padded values parse; malformed text throws the unchecked
        // NumberFormatException.
        return Double.parseDouble(element.getAttributeOrDefault(name, defaultValue).trim());
    }

    private static int integer(XmlElement element, String name, String defaultValue) {
        // Whole numbers only: "1.0" fails here.
        return Integer.parseInt(element.getAttributeOrDefault(name, defaultValue).trim());
    }
}
