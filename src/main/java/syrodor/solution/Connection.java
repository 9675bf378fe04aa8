package syrodor.solution;

import syrodor.knowledge.modellers.SpecificHeat;
import syrodor.log.TraceEvent;
import syrodor.log.Tracer;
import syrodor.meter.BeakerNode;
import syrodor.solution.calc.DensityCalculator;
import syrodor.solution.calc.EnthalpyCalculator;
import syrodor.solution.calc.MaxTemperature;
import syrodor.solution.calc.MinTemperature;
import syrodor.solution.calc.MolarityCalculator;
import syrodor.solution.calc.SimulationMode;
import syrodor.solution.event.ChangeListener;
import syrodor.solution.event.SolutionChangeEvent;
import syrodor.solution.heat.ThermalBath;
import syrodor.util.HsvColor;
import syrodor.util.TextFormat;
import syrodor.util.Vessel;
import syrodor.widgets.elements.Check;
import syrodor.widgets.elements.Element;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Vector;

public final class Connection implements Cloneable {
    private String name;

    private String title;

    private double volume;          // L

    private double temperature;     // K

    private Vessel vessel;

    private Vector species;

    private Vector reactions;

    private int mutationCount;


    private Vector listeners = new Vector();

    // Keeps track of heat exchange with surroundings.
    private HeatExchange heatExchange;
    private boolean constantTemperature = false;

    private boolean initialized = false;

    // Some random noise associated with this solution. Allows some
    // variability in solution's energy.
    private double noise = 2 * Math.random() - 1;

    /**
     * Only a BeakerNode owner gives a label in the pour log.
     */
    private Object owner = null;


    /**
     *  Creates a Solution from the given species in the given vessel.  The
     *  species are only added to the Solution when it is first used.
     */
    public Connection(String name, String title, double temperature, double volume, Vector species, Vessel vessel) {
        // Species are stored as given. They are processed by initialize() on first use.
        this.name = name;
        this.title = title;
        this.temperature = temperature;
        this.volume = volume;
        this.vessel = vessel;
        this.species = species;
    }


    /**
     *  Adds the species given to the constructor to the Solution and, if the
     *  Solution has a volume, brings it to equilibrium.
     */
    private void initialize() {
        // Runs at most once per Solution; a second call fails the check.
        Check.check(!initialized);
        initialized = true;

        // The constructor's Vector is rebuilt through addSpecies, which merges duplicates and
        // pulls in each species' reactions.
        Vector oldSpecies = species;
        species = new Vector();
        reactions = new Vector();
        mutationCount = 0;

        // Add each Solute in the given Vector.
        for (int i = 0; i < oldSpecies.size(); i++) {
            addSpecies((Sample) oldSpecies.elementAt(i));
        }

        // Note: A Solution being built up may start with 0 volume.
        if (volume != 0) {
            // Equilibrium failures are printed and swallowed, so the first use of the Solution
            // does not fail.
            try {
                reactToEquilibrium(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     *  Returns a deep copy of this Solution.
     */
    @Override
    public final Object clone() {
        if (!initialized) {
            initialize();
        }

        // A fresh vessel of the same type, so the copy never shares a vessel with this Solution.
        Connection newSoln = new Connection(name, title, temperature, volume,
                new Vector(), GlasswareCatalog.getGlassware(vessel.getType()));

        // Marked initialized so that the empty species Vector passed above is not processed again.
        newSoln.initialized = true;

        // Copy the reactions if any were defined
        newSoln.reactions = new Vector();

        newSoln.constantTemperature = constantTemperature;

        
        // Copy individual species
        for (int i = 0; i < species.size(); i++) {
            Sample oldSolute = (Sample) species.elementAt(i);
            // Each Sample is cloned and rebound to the copy, so later changes to the copy leave
            // this Solution's Samples untouched.
            Sample newSolute = (Sample) oldSolute.clone();
            newSolute.setSolution(newSoln);

            newSoln.species.addElement(newSolute);
        }
        
        // Now that species is populated, we can copy the reactions
        for (int i = 0; i < reactions.size(); i++) {
            // Reactions are re-added only after the species, so addReaction finds the copied
            // Samples instead of creating zero-mole ones.
            newSoln.addReaction(((ReactionTerm) reactions.elementAt(i)).getReaction());
        }
        // Set after addReaction.
        newSoln.mutationCount = mutationCount;

        // The heat exchange is not copied. The copy starts its own ThermalBath only when off
        // standard temperature and not held constant. Listeners and owner are not copied, and
        // noise is drawn afresh.
        if (!isAtStandardTemperature() && !constantTemperature) {
            newSoln.heatExchange = new ThermalBath();
            newSoln.heatExchange.start(newSoln);
        }

        return newSoln;
    }


    /**
     *  Withdraws the given amount of solution.
     */
    private void withdraw(double volume) {
        if (!initialized) {
            initialize();
        }

        // Zero or negative amounts change nothing but still notify listeners.
        if (volume > 0) {
            if (volume > this.volume) {
                volume = this.volume;
            }
            // Each dissolved sample loses the same fraction. Taking 0.025 L out of 0.1 L removes
            // 0.25 of each.
            double volumePercent = volume / this.volume;

            for (int i = 0; i < species.size(); i++) {
                Sample speciesSample = (Sample) species.elementAt(i);
                // Solids, fixed samples and empty samples are left as they are, so solids stay
                // behind in the vessel.
                if (!(speciesSample.getSpecies().getPhase()).equals("s") && !speciesSample.isFixed()
                        && speciesSample.getMoles() != 0) {
                    speciesSample.removeFraction(volumePercent);
                }
            }

            this.volume -= volume;
        }

        notifyChanged();
    }


    /**
     *  Removes the given amount of Solution and returns the newly created
     *  Solution object, or null if nothing is to be removed.
     */
    public final Connection extract(double volume) {
        Connection withdrawn = null;

        while (true) {
            if (!initialized) {
                initialize();
            }

            if (!(volume > 0)) {
                // Zero or negative requests return null.
                return withdrawn;
            }
            // Clamps the request to the total volume including solids. The loop then passes once
            // more and leaves on the else branch.
            if (volume > this.getTotalVolume()) {
                volume = this.getTotalVolume();
            } else {
                break;
            }
        }

        // The clone supplies the same species and reactions, which are then emptied so that only
        // the poured amount ends up in it.
        withdrawn = (Connection) clone();
        for (int i = 0; i < withdrawn.getSpeciesCount(); i++) {
            Sample data = withdrawn.getSpecies(i);
            data.removeFraction(1);
        }
        withdrawn.temperature = Constants.STANDARD_TEMPERATURE;
        withdrawn.volume = 0.0;

        // Pour the requested amount into the emptied copy.
        withdrawn.pourInto(this, volume);

        notifyChanged();

        return withdrawn;
    }


    /**
     *  Removes at most the given amount of Solutions from the origin Solution
     *  and places it in this Solution.  Returns the volume of what was
     *  actually transferred.
     */
    public final double pourInto(Connection pourFrom, double volume) {
        Connection pourInto = this;
        if (!pourInto.initialized) {
            pourInto.initialize();
        }
        if (!pourFrom.initialized) {
            pourFrom.initialize();
        }

        // Working copy of the source with its solids emptied. Its density and concentration
        // describe the liquid part alone.
        Connection pourFrom2 = (Connection) pourFrom.clone();
        pourFrom2.resetSolids();

        // The poured amount becomes min(requested, source total, free vessel space), floored at 0.
        // For a 0.25 L vessel holding 0.2 L, a 0.1 L request pours 0.05 L.
        double pourFrom2Volume = volume;

        // Check to make sure that volume doesn't exceed the origin Solution's
        // volume.  If so, we won't pour in any more than the origin's volume.
        if (pourFrom2Volume > pourFrom.getTotalVolume()) {
            pourFrom2Volume = pourFrom.getTotalVolume();
        }

        // Make sure we don't exceed the vessel capacity
        if (pourFrom2Volume + pourInto.getTotalVolume() > pourInto.vessel.getCapacity()) {
            pourFrom2Volume = pourInto.vessel.getCapacity() - pourInto.getTotalVolume();
        }

        if (pourFrom2Volume < 0) {
            pourFrom2Volume = 0;
        }

        // Perform a few preliminary checks.
        if (pourFrom2Volume == 0) {
            // Nothing is logged or changed when nothing can be poured.
            return 0.0;
        }

        // When more is poured than the source's liquid volume, the excess comes out of its solids.
        // With 0.1 L of liquid, 0.02 L of solids and 0.11 L poured, dissolveRatio is 0.5 and
        // massTransferred is 0.01 L. Since the pour never exceeds liquid plus solids,
        // massTransferred never exceeds the solid volume.
        double dissolveRatio, massTransferred = 0.0;
        double solidVolumeMixed = pourFrom.solidVolume();
        if (pourFrom2Volume > pourFrom.volume && solidVolumeMixed > Constants.EPSILON) {
            dissolveRatio = (pourFrom2Volume - pourFrom.volume)
                    / solidVolumeMixed;
            massTransferred = dissolveRatio * solidVolumeMixed;
        } else {
            dissolveRatio = 0;
        }
        dissolveRatio = (dissolveRatio > 1.0) ? 1.0 : dissolveRatio;

        // These will be used to calculate the change in temperature
        double preVolume = pourInto.getTotalVolume();
        double preDensityInto = DensityCalculator.compute(pourInto);
        double preTempInto = pourInto.getTemperature();
        double iConcentration = pourInto.computeConcentration();

        double postDensityFrom = DensityCalculator.compute(pourFrom);
        double oConcentration = pourFrom.computeConcentration();
        double tempOrigin = pourFrom.getTemperature();

        double iDensity = DensityCalculator.compute(pourFrom2);
        double preConcentration = pourFrom2.computeConcentration();
        long timeMillis = System.currentTimeMillis();

        /**
         *  Next, the old pouring density will be redefined using an weighted
         *  average between the density of the solution we pour to the
         *  solution being pour into.  The result will be used for calculating
         *  the change in temperature.
         */
        if (pourFrom2.volume != 0
                && !(Double.isNaN(iDensity) || Double.isNaN(preConcentration))) {
            postDensityFrom = dissolveRatio * postDensityFrom
                    + (1 - dissolveRatio) * iDensity;
            oConcentration = dissolveRatio * oConcentration + (1 - dissolveRatio)
                    * preConcentration;
        }

        //========================================================================
        //  Construct the message that will be saved to the log once the
        //  pouring is completed.
        //------------------------------------------------------------------------

        DecimalFormat fourDigit = new DecimalFormat("#####.####");
        DecimalFormat twoDigit = new DecimalFormat("###.##");
        String container1 = "";
        String container2 = "";

        // A container is named in the log only when the owner is a BeakerNode; otherwise the text
        // is empty.
        if (pourFrom.owner instanceof BeakerNode) {
            container1 = pourFrom.vessel.getName() + " (ID"
                    + ((Element) pourFrom.owner).getLabel() + ")";
        }
        if (pourInto.owner instanceof BeakerNode) {
            // pourInto is this, so vessel and owner here are the receiver's.
            container2 = vessel.getName() + " (ID"
                    + ((Element) owner).getLabel() + ")";
        }

        String iSoln = pourInto.describeComposition();

        // Volumes are kept in litres and logged in mL, so 0.05 L appears as 50 mL.
        String log = "" + fourDigit.format(pourFrom2Volume * 1000) + " mL "
                + "from " + container1 + " that contains "
                + TextFormat.stripSubSupTags(pourFrom.name) + " ("
                + pourFrom.describeComposition() + "; V="
                + fourDigit.format(pourFrom.getTotalVolume() * 1000)
                + " mL, T=" + twoDigit.format(tempOrigin) + "K) are poured into "
                + container2 + " that contains " + TextFormat.stripSubSupTags(pourInto.name) + " ("
                + iSoln + "; V=" + fourDigit.format(preVolume * 1000) + " mL, T="
                + twoDigit.format(preTempInto) + "K). ";

        String xml = "<solution_mix_operation " + "source_id='"
                + (pourFrom.owner instanceof BeakerNode ? ((BeakerNode) pourFrom.owner).getLabel() : "")
                + "' source_temperature='"
                + Double.toString(tempOrigin) + "' " + "recipient_id='"
                + (pourInto.owner instanceof BeakerNode ? ((BeakerNode) pourInto.owner).getLabel() : "")
                + "' recipient_temperature='" + Double.toString(preTempInto) + "' "
                + "volume='" + Double.toString(pourFrom2Volume) + "' "
                + "time_ms='" + timeMillis + "' />";

        //========================================================================
        //  Add the species being transferred to pourInto
        //------------------------------------------------------------------------
        for (int i = 0; i < pourFrom.species.size(); i++) {
            Sample unpatchedSolute = (Sample) pourFrom.species.elementAt(i);
            Sample newSolute = (Sample) unpatchedSolute.clone();
            // Fraction of the source's liquid that moves. Pouring 0.11 L with 0.01 L of it taken
            // from solids out of 0.1 L of liquid gives (0.11 - 0.01)/0.1 = 1.
            double soluteTransferPercent
                    = (pourFrom2Volume - massTransferred) / pourFrom.volume;
            // A source with no liquid volume transfers no dissolved species.
            soluteTransferPercent = (pourFrom.volume == 0
                    || pourFrom2Volume == 0) ? 0 : soluteTransferPercent;

            if (!(unpatchedSolute.getSpecies().getPhase()).equals("s")
                    && pourFrom2Volume != 0) {
                // Above 1 the clone keeps its full amount, so no more than the source holds is
                // ever moved.
                if (soluteTransferPercent <= 1) {
                    newSolute.setMoles(newSolute.getMoles() * soluteTransferPercent);
                }
            } else {
                if ((unpatchedSolute.getSpecies().getPhase()).equals("s")
                        && newSolute.getMoles() > 0) {
                    // Each solid gets a share of massTransferred in proportion to its volume,
                    // expressed as a fraction of itself. With solids of 0.015 L and 0.005 L and
                    // 0.01 L taken, the first gives 0.0075/0.015 = 0.5.
                    double transferPercent = (massTransferred
                            * (unpatchedSolute.getVolume() / solidVolumeMixed)) / newSolute.getVolume();
                    transferPercent = transferPercent > 1 ? 1 : transferPercent;
                    transferPercent = transferPercent < 0 ? 0 : transferPercent;
                    newSolute.setMoles(transferPercent * newSolute.getMoles());
                    // Solids are removed from the source here. The withdraw call below only
                    // removes liquid and skips solids.
                    unpatchedSolute.removeFraction(transferPercent);
                }
            }

            // Merges into an existing Sample of the same species, or adds it along with its
            // reactions.
            pourInto.addSpecies(newSolute);
        }

        //========================================================================
        //  Withdraw the transferred liquid from the original Solution.
        //------------------------------------------------------------------------
        if (pourFrom2Volume - massTransferred > 0) {
            pourFrom.withdraw(pourFrom2Volume - massTransferred);
        }

        //========================================================================
        //  Recalculate the temperature of the mixed Solution and increment the
        //  volume.
        //------------------------------------------------------------------------
        if (pourFrom2Volume > 0) {
            // Volume and temperature needs to be updated so that the reaction
            // will go to completion
            pourInto.notifyChanged();
            // Only the liquid part is added here. Moved solids count through their Samples'
            // volumes in getTotalVolume().
            pourInto.volume += pourFrom2Volume - massTransferred;

            // The added volume regarding the mass tranfer is ignored so it
            // wouldn't be counted twice.
            if (pourInto.volume < Constants.VOLUME_EPSILON) {
                pourInto.volume = 0.0;
            }
            if (preVolume > 0 && (postDensityFrom != 0 || preDensityInto != 0)) {
                // Mixed temperature is the mean weighted by volume*density*concentration. Equal
                // weights at 350 K and 300 K give 325 K.
                pourInto.applyTemperature(((pourFrom2Volume * postDensityFrom
                        * oConcentration * tempOrigin) + (preVolume * preDensityInto
                        * preTempInto * iConcentration))
                        / ((pourFrom2Volume * postDensityFrom * oConcentration)
                        + (preVolume * preDensityInto * iConcentration)));
            } else {
                // An empty receiver, or zero densities on both sides, simply takes the source
                // temperature.
                pourInto.applyTemperature(tempOrigin);
            }

            // Slow reaction, so reaction heat and heat exchange change the temperature.
            pourInto.reactToEquilibrium(false);
        }

        //========================================================================
        //  Add the resulting Solution to the log message.
        //------------------------------------------------------------------------
        log = log
                + "The resulting solution is "
                + TextFormat.stripSubSupTags(pourInto.name) + " ("
                + pourInto.describeComposition()
                + "; V=" + fourDigit.format(pourInto.getTotalVolume() * 1000)
                + " mL, T=" + twoDigit.format(pourInto.getTemperature()) + "K).";

        //========================================================================
        //  Send the message to Tracer.
        //------------------------------------------------------------------------
        Tracer.dispatch(new TraceEvent("SOLUTION_MIX", log, xml, "", System.currentTimeMillis()));

        // Returns the volume transferred
        return (pourFrom2Volume);
    }


    public final void equilibrate() {
        // Simulation mode 2 does not force equilibrium.
        if (SimulationMode.getMode() == 2) {
            return;
        }

        // Ensures that something will occur.
        for (int i = 0; i < species.size(); i++) {
            // Empties all but 0.00001 of the first species of kind 0 and sets a tiny nonzero
            // volume, so reactToEquilibrium does not skip the reaction loop.
            if (((Sample) species.elementAt(i)).getSpecies().getKind() == 0) {
                ((Sample) species.elementAt(i)).removeFraction(0.99999);
                volume = 0.0000001;
                break;
            }
        }

        try {
            reactToEquilibrium(true);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // After reacting, all non-solid species and the liquid volume are cleared, leaving only
        // the solids formed. On an exception this step is skipped.
        resetSolutes();
    }


    public final void resetSolids() {
        for (int i = 0; i < species.size(); i++) {
            Sample aSolute = (Sample) species.elementAt(i);
            if (aSolute.getSpecies().getPhase().equals("s")) {
                aSolute.removeFraction(1);
            }
        }
        notifyChanged();
    }


    /**
     *  Recovers all of the solute that has dissolved in the solution.
     */
    public final void resetSolutes() {
        for (int i = 0; i < species.size(); i++) {
            Sample aSolute = (Sample) species.elementAt(i);
            if (!aSolute.getSpecies().getPhase().equals("s")) {
                aSolute.removeFraction(1);
            }
        }
        volume = 0.0;
    }


    public final Color computeColor() {
        if (!initialized) {
            initialize();
        }

        // First, calculate the factor of color that's due to the solutes
        double red = 0;
        double green = 0;
        double blue = 0;

        for (int i = 0; i < species.size(); i++) {
            Sample aSolute = (Sample) species.elementAt(i);
            Species solInfo = aSolute.getSpecies();
            boolean isSolid = (solInfo.getPhase()).equals("s");

            if (solInfo.getExtinction() > 0 && !isSolid) {
                float con = (float) aSolute.getMolarity();
                float ext = (float) solInfo.getExtinction();

                Color c = new Color(0, 0, 0);
                c = Color.getHSBColor((float) solInfo.getHue() / 360, (float) solInfo.getSaturation() / 100,
                                (float) solInfo.getBrightness() / 100);

                HsvColor hsbColor = new HsvColor(c);
                // Values are on a 0-240 scale, with a floor of 40. The result is
                // 240*(v/240)^(molarity/extinction); a value of 120 with a ratio of 2 gives 60.
                double v = ((hsbColor.black < 40) ? 40 : hsbColor.black) / 240.0;
                v = 240 * Math.pow(v, (double) con / ext);
                v = (Double.isInfinite(v)) ? 240 : v;
                v = (v > 240) ? 240 : (int) v;
                hsbColor.black = (int) v;

                //========================================================================
                //  Convert the darkened colour back to RGB and add the absorbed
                //  part of each channel.
                //------------------------------------------------------------------------

                double red1, blue1, green1;

                Color color = new Color(0, 0, 0);
                double r = 0, g = 0, b = 0;
                double h = hsbColor.hue / 240.0, s = hsbColor.saturation
                        / 240.0, v1 = hsbColor.black / 240.0;
                int hi;
                double f, p, q, t;
                if (s == 0) {
                    r = g = b = 1 - v1;
                } else {
                    h = 6 * h;
                    // A hue of exactly 240 gives hi = 6, which falls to the default branch like 5.
                    hi = (int) h;
                    f = h - hi;
                    p = (1 - v1) * (1 - s);
                    q = (1 - v1) * (1 - s * f);
                    t = (1 - v1) * (1 - s * (1 - f));

                    switch (hi) {
                        case 0:
                            r = 1 - v1;
                            g = t;
                            b = p;
                            break;
                        case 1:
                            r = q;
                            g = 1 - v1;
                            b = p;
                            break;
                        case 2:
                            r = p;
                            g = 1 - v1;
                            b = t;
                            break;
                        case 3:
                            r = p;
                            g = q;
                            b = 1 - v1;
                            break;
                        case 4:
                            r = t;
                            g = p;
                            b = 1 - v1;
                            break;
                        default:        // case 5;
                            r = 1 - v1;
                            g = p;
                            b = q;
                            break;
                    }
                }

                // Inverting to RGB and back leaves each channel's absorbed share. Shares from all
                // coloured solutes are summed.
                color = new Color((int) ((1 - r) * 255),
                        (int) ((1 - g) * 255),
                        (int) ((1 - b) * 255));

                red1 = 1 - ((double) color.getRed() / 255);
                green1 = 1 - ((double) color.getGreen() / 255);
                blue1 = 1 - ((double) color.getBlue() / 255);
                red += red1;
                green += green1;
                blue += blue1;
            }
        }

        // A summed absorption above 1 blocks that channel completely. With no coloured solutes the
        // result is white.
        double redN = (red > 1) ? 0 : (1 - red);
        double blueN = (blue > 1) ? 0 : (1 - blue);
        double greenN = (green > 1) ? 0 : (1 - green);

        Color color = new Color((int) (255 * redN), (int) (255 * greenN),
                (int) (255 * blueN));

        return (color);
    }


    @Override
    public final String toString() {
        if (!initialized) {
            initialize();
        }

        String indent = "  ";

        StringBuffer b1 = new StringBuffer();
        b1.append(indent);
        b1.append(name + " Solution containing \n");

        b1.append(getTotalVolume() + " L at " + getTemperature() + " K\n");
        b1.append("\n");

        //========================================================================
        //  Add the solutes
        //------------------------------------------------------------------------
        b1.append("  ---------- Species ----------\n");
        for (int i = 0; i < species.size(); i++) {
            Sample data = (Sample) species.elementAt(i);
            b1.append(indent);
            b1.append(data);
            b1.append("\n");
        }
        b1.append("\n");

        //========================================================================
        //  Add the Solution's Reactions
        //------------------------------------------------------------------------
        b1.append("  ---------- Reactions ----------\n");
        for (int i = 0; i < reactions.size(); i++) {
            ReactionTerm rxn = (ReactionTerm) reactions.elementAt(i);
            b1.append(indent);
            b1.append(rxn);
            b1.append("\n");
        }

        /**
         *  Strip out tags like "<sub>" and "</sup>" (but only those that are
         *  listed -- leave the other tags like "<w>" alone).
         */
        String inputContents = b1.toString();
        StringBuffer b2 = new StringBuffer();
        int pos = 0;
        String contents;
        char c;
        int inputLength = inputContents.length();
        while (pos < inputLength) {
            c = inputContents.charAt(pos);
            if (c == '<') {
                // Search for a subscripting tag, if found, strip it from the
                // contents.
                int nextEnd = inputContents.indexOf('>', pos) + 1;
                String tag = inputContents.substring(pos, nextEnd)
                        .toLowerCase();

                // Only these four tags, in any letter case, are dropped. Every other '<' is copied
                // through.
                if (tag.equals("<sub>") || tag.equals("<sup>")
                        || tag.equals("</sub>") || tag.equals("</sup>")) {
                    pos = nextEnd;
                } else {
                    pos++;
                    b2.append(c);
                }
            } else {
                pos++;
                b2.append(c);
            }
        }
        contents = b2.toString();
        return (contents);
    }


    public final String describeComposition() {
        // Scans through and describes the composition
        String info = "";
        DecimalFormat nf = new DecimalFormat("0.##E0");

        for (int i = 0; i < getSpeciesCount(); i++) {
            Sample sampleData = getSpecies(i);
            String name = sampleData.getSpecies().getName();
            // Aqueous species are given as molarity and all others as mass in grams, in 0.##E0
            // form, so 0.00123 prints as 1.23E-3.
            if ((sampleData.getSpecies().getPhase()).equals("aq")) {
                info += nf.format(getSpecies(i).getMolarity()) + "M of " + name;
            } else {
                info += nf.format(getSpecies(i).getMass()) + "g of " + name;
            }
            if (i != getSpeciesCount() - 1) {
                info += ", ";
            }
        }

        // Removes all of the sub/super tags

        info = TextFormat.stripSubSupTags(info);

        return (info);
    }


    public final double computeConcentration() {
        if (!initialized) {
            initialize();
        }
        // Dividing by total volume yields NaN or infinity for an empty solution. Such values
        // become 1 so they can still weight the mixed temperature.
        double concentration = MolarityCalculator.compute(this) / getTotalVolume() / 1000;

        if (Double.isNaN(concentration) || Double.isInfinite(concentration)) {
            concentration = 1;
        }

        return (concentration);
    }


    public final void reactToEquilibrium(boolean quickReaction) {
        // Quick reactions get up to 500 passes, slow ones 300.
        final int CUTOFF = 300 + ((quickReaction) ? 200 : 0);
        final double THRESHOLD = 0.0001;

        /**
         *  Initialize the Solution, if this has not yet happened.
         */
        if (!initialized) {
            initialize();
        }

        /**
         *  The first step is to determine if the volume is zero or not.  If it
         *  is, no reaction can occur.
         */
        boolean reaction = (this.volume == 0) ? false : true;

        /**
         *  Second, we must determine if a heat exchange can take place and if so
         *  recalculate the temperature.
         */
        if (heatExchange != null) {
            double molesTransferred = heatExchange.transferHeat(this);
            double transferTemperature = getTemperature();
            if (DensityCalculator.compute(this) > Constants.EPSILON) {
                // Heat moved by the exchange changes the temperature by
                // 1000*moles/(molarity*density)/specific heat, clamped to what MinTemperature and
                // MaxTemperature allow.
                transferTemperature += 1000 * molesTransferred
                        / (MolarityCalculator.compute(this) * DensityCalculator.compute(this))
                        / SpecificHeat.getValue();
                double maxTemperature = MaxTemperature.compute(this);
                double minTemperature = MinTemperature.compute(this);
                transferTemperature = (transferTemperature > maxTemperature)
                        ? maxTemperature
                        : transferTemperature;
                transferTemperature = (transferTemperature < minTemperature)
                        ? minTemperature
                        : transferTemperature;
            } else {
                // With negligible density, a ThermalBath pulls the solution to standard
                // temperature and any other exchange pushes it to the maximum.
                if (heatExchange != null) {
                    if (heatExchange.getClass().equals(new ThermalBath().getClass())) {
                        transferTemperature = Constants.STANDARD_TEMPERATURE;
                    } else {
                        transferTemperature = MaxTemperature.compute(this);
                    }
                }
            }

            // Quick reactions compute the exchange but leave the temperature unchanged.
            if (!quickReaction) {
                this.applyTemperature(transferTemperature);
            }
        }

        // Reads the current temperature (the result is not used).
        getTemperature();

        /**
         *  We are now ready to perform the equilibration.  First, let's create an
         *  array of the ReactionTerms defined in the reactions Vector.  This
         *  allows us quick access instead of repeatedly calling elementAt().
         */
        if (reaction) {
            int rxnCount = reactions.size();
            ReactionTerm[] realReactions = new ReactionTerm[rxnCount];

            for (int i = 0; i < rxnCount; i++) {
                realReactions[i] = (ReactionTerm) reactions.elementAt(i);
            }

            /**
             *  Keep a cycle count to limit the number of iterations.
             */
            int cycleCount = 0;

            /**
             *  Reactions continue until there is no change between the
             *  ReactionTerms' deltaMoles and the delta Temperature is 0.
             */
            boolean changed = false;
            double xDiff;

            /**
             * In order to reduce the number of times this code is run, it is only
             * run every so often (the number of cycles between each run is
             * determined by the ratio of replaced reactions to total # of
             * reactions).
             **/
            double enthalpy = 0.0;
            int runCombinedReactions = 0;

            do {
                changed = false;

                // Create array that'll hold potential combination reactions
                Vector combinedReactions = new Vector(), indexes = new Vector();
                // Combined reactions exist only for the pass that builds them. On other passes the
                // Vector stays empty, and the loops below skip it.
                if (runCombinedReactions == 0) // Check if we need to check for combinations
                {
                    // Check for combination reactions.  First, check each reaction against the other
                    // to see if we can subtract out a Species with a ReactionTerm coeff. and itself.
                    // Start by checking against every other reaction
                    for (int i = 0; i < rxnCount - 1; i++) {
                        ReactionTerm rxn1 = realReactions[i];
                        for (int j = i + 1; j < rxnCount; j++) {
                            ReactionTerm rxn2 = realReactions[j];
                            Reaction r1 = rxn1.getReaction();
                            Reaction r2 = rxn2.getReaction();
                            // r1 is the reaction with more terms
                            if (r2.getTermCount() > r1.getTermCount()) {
                                r2 = r1;
                                r1 = rxn2.getReaction();
                            }
                            Vector factors = r1.getCancelFactors(r2);
                            // If there are no factors, they can't cancel each other
                            if (factors.size() == 0) {
                                continue;
                            }

                            // The factors come in pairs: the multiplier of r2, then that of r1
                            for (int factor = 0; factor < factors.size(); factor++) {
                                double mf2 = ((Double) (factors.elementAt(factor))).doubleValue();
                                factor++;
                                double mf1 = ((Double) (factors.elementAt(factor))).doubleValue();
                                Reaction newr = r1.scale(mf1);
                                newr = newr.plus(r2.scale(-mf2));
                                if (newr == null) {
                                    continue;
                                }
                                // Only keep the reaction if it is of an appropriate size
                                if (newr.getTermCount() <= 5 && !newr.isTrivial()) {
                                    // Make sure the reaction hasn't already been created
                                    boolean found = false;

                                    for (int k = 0; k < combinedReactions.size(); k++) {
                                        if (combinedReactions.elementAt(k).equals(newr)) {
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (!found) {
                                        Vector combinedSpecies = new Vector();
                                        for (int k = 0; k < newr.getTermCount(); k++) {
                                            Species sp = newr.getSpecies(k);
                                            int index = species.indexOf(sp);
                                            combinedSpecies.addElement((Sample) species.elementAt(index));
                                        }
                                        combinedReactions.addElement(new ReactionTerm(newr, combinedSpecies));
                                        // Store indexes as the combined index of the two reactions
                                        indexes.addElement(new Integer(i * rxnCount + j));
                                    }
                                }
                            }
                        }
                    }
                }

                enthalpy = 0.0;

                xDiff = 0.0;
                double actualxDiff;
                double tempCor;

                // First do the regular reactions
                for (int i = 0; i < rxnCount; i++) {
                    ReactionTerm rxn = realReactions[i];

                    actualxDiff = rxn.react(quickReaction);
                    xDiff += actualxDiff;
                    changed |= rxn.changed;

                    // Heat from each reaction scales with its extent and the liquid volume. The
                    // heat-capacity term adds extent*volume*(T - standard)*Cp/1000, so it vanishes
                    // at standard temperature.
                    enthalpy += rxn.getReaction().getEnthalpy() * rxn.getExtent() * volume;
                    // Enthalpy must be corrected for the temperature
                    tempCor = rxn.getReaction().getHeatCapacity() / 1000 * rxn.getExtent();
                    enthalpy += tempCor * volume * (getTemperature() - Constants.STANDARD_TEMPERATURE);
                }

                // Now make sure combination reactions get the same treatment
                for (int i = 0; i < combinedReactions.size(); i++) {
                    ReactionTerm comb = (ReactionTerm) combinedReactions.elementAt(i);

                    actualxDiff = comb.react(quickReaction);
                    xDiff += actualxDiff;
                    changed |= comb.changed;

                    enthalpy += comb.getReaction().getEnthalpy() * comb.getExtent() * volume;
                    // Enthalpy must be corrected for the temperature
                    tempCor = comb.getReaction().getHeatCapacity() / 1000 * comb.getExtent();
                    enthalpy += tempCor * volume * (getTemperature() - Constants.STANDARD_TEMPERATURE);
                }

                /**
                 *  Apply the temperature change caused by the reaction enthalpy.
                 */
                if (!quickReaction) {
                    // Negative total enthalpy raises the temperature by
                    // -enthalpy*1000/(molarity*density)/specific heat, clamped to the Min/Max
                    // range. If molarity times density is zero, the temperature jumps to standard.
                    double transferTemperature = Constants.STANDARD_TEMPERATURE;
                    if (MolarityCalculator.compute(this) * DensityCalculator.compute(this) != 0) {
                        transferTemperature = getTemperature() + -enthalpy * 1000
                                / (MolarityCalculator.compute(this) * DensityCalculator.compute(this))
                                / SpecificHeat.getValue();
                        double maxTemperature = MaxTemperature.compute(this);
                        double minTemperature = MinTemperature.compute(this);
                        transferTemperature = (transferTemperature > maxTemperature)
                                ? maxTemperature
                                : transferTemperature;
                        transferTemperature = (transferTemperature < minTemperature)
                                ? minTemperature
                                : transferTemperature;
                    }
                    this.applyTemperature(transferTemperature);
                }

                // Calculate the volume of the solution
                this.volume = EnthalpyCalculator.compute(this);

                cycleCount++;
                // Goes negative after each pass. If a search finds no combined reactions, this
                // value is never reset, so no further search happens for the rest of this call.
                runCombinedReactions--; // Checked one pass, reduce the # of passes to next check
                // Rerun combination if needed
                if (combinedReactions.size() > 0) {
                    int[] currReactionOrder = new int[rxnCount];
                    for (int j = 0; j < rxnCount; j++) {
                        currReactionOrder[j] = j;
                    }
                    this.sortReactions(reactions, currReactionOrder);

                    // Sort the combined reactions
                    int[] currCombinedReactionOrder = new int[combinedReactions.size()];
                    for (int j = 0; j < combinedReactions.size(); j++) {
                        currCombinedReactionOrder[j] = j;
                    }
                    this.sortReactions(combinedReactions, currCombinedReactionOrder);

                    // A one to one mapping has to be made between combined/regular reactions
                    // Keep track of used (combined) reactions and which combination was used for it.
                    int[] used = new int[rxnCount];
                    for (int j = 0; j < rxnCount; j++) {
                        used[j] = -1;
                    }
                    int hasUsed = 0;
                    // Go through the sorted reaction indexes
                    for (int j = 0; j < rxnCount; j++) {
                        // Get the reaction in the sorted array
                        int currReactionIndex = currReactionOrder[j];
                        ReactionTerm basis = realReactions[currReactionIndex];
                        // Count down on the combined reactions, as their size decreases (go to next reaction if it is already
                        // used), the size is >= to the rxn
                        for (int k = combinedReactions.size() - 1; k > -1; k--) {
                            int currCombinedReactionIndex = currCombinedReactionOrder[k];
                            ReactionTerm candidate = (ReactionTerm) (combinedReactions.elementAt(currCombinedReactionIndex));
                            // If one is greater in size, they cannot be combined (sorted), or
                            // if they can be combined (combinedReactions already checks for validity),
                            // use it if one of the two can be replaced and hasn't been used already.
                            if (Math.abs(candidate.getExtent()) < Math.abs(basis.getExtent())) {
                                break;
                            }
                            int index = ((Integer) (indexes.elementAt(currCombinedReactionIndex))).intValue();
                            int index1 = index / rxnCount;
                            int index2 = index - index1 * rxnCount;
                            // One index must be the same as the current one
                            if (index1 == currReactionIndex || index2 == currReactionIndex) {
                                int index3 = (index1 == currReactionIndex) ? index2 : index1;
                                // Make sure the "other" index can be replaced
                                if (used[index3] == -1) {
                                    // Record that it has been replaced and break out of the loop
                                    used[currReactionIndex] = currCombinedReactionIndex;
                                    hasUsed++;
                                    break;
                                }
                            }
                        }
                    }
                    // Now, do the replacing.
                    for (int j = 0; j < rxnCount; j++) {
                        // only replace if the index has been set
                        if (used[j] != -1) {
                            ReactionTerm replace = (ReactionTerm) (combinedReactions.elementAt(used[j]));
                            // The replacement is written to both the Vector and the array, so it
                            // stays in this Solution after the loop ends.
                            reactions.setElementAt(replace, j);
                            realReactions[j] = replace;
                        }
                    }
                    // Sets how many passes run before the next search for combined reactions, from
                    // the share of reactions just replaced. With 4 reactions and 2 replaced,
                    // hasUsed*5/rxnCount is 10/4 = 2 in integer division, so the search runs again
                    // in 3 passes; if all were replaced, the value is 0 and the search runs on the
                    // very next pass.
                    runCombinedReactions = 5 - (int) (Math.floor(hasUsed * 5 / rxnCount));
                }

            } while ((changed || xDiff > THRESHOLD) && cycleCount < CUTOFF);

            // Hitting the cap only prints a warning. The state reached so far is kept.
            if (cycleCount >= CUTOFF) {
                System.err.println("Exceeded Maximum # of iterations: " + cycleCount + " (xDiff=" + xDiff + ", " + changed + ")");
            }
        }
        // Runs even when no reaction ran, so the volume always matches the current species before
        // listeners are told.
        this.volume = EnthalpyCalculator.compute(this);

        this.notifyChanged();

        return;
    }


    // Pre: equilRxns.size() > 0
    private void sortReactions(Vector equilRxns, int[] currReactionOrder) {
        quickSort(equilRxns, currReactionOrder, 0, currReactionOrder.length - 1);
    }


    /**
     *  Sorts the index array by the absolute extent of the reactions it refers
     *  to (quicksort with a clamped random pivot).
     */
    private void quickSort(Vector equilRxns, int[] currReactionOrder, int l, int r) {
        int i, j;
        double ref;
        int p;

        while(l < r) {
            j = r + 1; i = l - 1;
            p = (int) Math.round(Math.random() * (l - r + 1) - 0.5);
            p = (p < l) ? l : p;
            p = (p > r) ? r : p;
            // The pivot is moved to l, which bounds the downward j scan. The upward i scan stops
            // at the pivot value.
            int tmpInt = currReactionOrder[p];
            currReactionOrder[p] = currReactionOrder[l];
            currReactionOrder[l] = tmpInt;

            ref = Math.abs(((ReactionTerm) equilRxns.elementAt(currReactionOrder[l])).getExtent());

            while (true) {
                do {
                    j--;
                    } while (Math.abs(((ReactionTerm) equilRxns.elementAt(currReactionOrder[j])).getExtent()) > ref);
                do {
                    i++;
                    } while (Math.abs(((ReactionTerm) equilRxns.elementAt(currReactionOrder[i])).getExtent()) < ref);

                if (i < j) {
                    int storeInt = currReactionOrder[j];
                    currReactionOrder[j] = currReactionOrder[i];
                    currReactionOrder[i] = storeInt;
                } else {
                    break;
                }
            }

            // Recurses on the left part and loops on the right. Only the index array is reordered,
            // in ascending absolute extent; the Vector is left unchanged.
            quickSort(equilRxns, currReactionOrder, l, j);
            l = j + 1;
        }
    }


    /**
     *  Inserts the given Solute into the Solution.  If a
     *  Solute of that Solute already exists in the Solution, this
     *  method simply transfers its quantity (e.g., its molarity) to the
     *  previously existing Solute and discards the given Solute.
     */
    private void addSpecies(Sample aSoluteData) {
        int soluteIndex = species.indexOf(aSoluteData);

        // The solute does NOT already exist, so add it.
        if (soluteIndex == -1) {
            species.addElement(aSoluteData);

            aSoluteData.setSolution(this);

//        Add each known reaction of this species whose other species on the
//        same side are already present
            ReactionIndex rxnInd = ReactionRegistry.getIndex();

            Vector rxns = rxnInd.getReactions(aSoluteData.getSpecies());

            for (int i = 0; i < rxns.size(); i++) {
                Reaction rxn = (Reaction) rxns.elementAt(i);

//                Test to make sure that the other terms in the reaction are valid
//                This is the index of the aSoluteData
                int ind = rxn.indexOf(aSoluteData);
//                The sign the species must be multiplied by to get a positive number
                int sign = (int) (Math.abs(rxn.getCoefficient(ind)) / rxn.getCoefficient(ind));

                boolean valid = true;
                // A reaction is added only when every species on the same side as the new one is
                // already present. Adding B for A + B -> C with A present qualifies; C may be
                // missing.
                for (int j = 0; j < rxn.getTermCount(); j++) {
                    int dmSign = (int) (Math.abs(rxn.getCoefficient(j)) / rxn.getCoefficient(j));
                    if (dmSign == sign) {
                        Species tmpSp = rxn.getSpecies(j);
                        if (!species.contains(tmpSp)) {
                            valid = false;
                            break;
                        }
                    }
                }

                if (valid) {
                    addReaction(rxn);
                }
            }
        } else { // The solute DOES exist, so transfer its quantity to the existing.
            Sample oldSoluteData = (Sample) species.elementAt(soluteIndex);
            // Duplicates are merged into the existing Sample, and the given one is dropped.
            oldSoluteData.add(aSoluteData);
        }
    }


    /**
     *  Adds the given reaction to the Solution if it is not already there.
     */
    private void addReaction(Reaction re) {
        int reactionIndex = reactions.indexOf(re);

        if (reactionIndex == -1) {
            // The bare Reaction takes its slot first so that recursive addSpecies calls see it as
            // present and do not add it again. It is then replaced in the same slot by its
            // ReactionTerm.
            int rSize = reactions.size();
            reactions.addElement(re);

            Vector species = new Vector();

            for (int i = 0; i < re.getTermCount(); i++) {
                Species sp = re.getSpecies(i);
                int index = this.species.indexOf(sp);

                if (index == -1) {
                    // Species of the reaction that are not yet present enter with 0 moles. This
                    // may in turn add further reactions.
                    Sample soluteDatatoAdd = new Sample(sp, 0.0);
                    addSpecies(soluteDatatoAdd);
                    species.addElement(soluteDatatoAdd);

                } else {
                    species.addElement(this.species.elementAt(index));
                }
            }

            ReactionTerm rTerm = new ReactionTerm(re, species);
            reactions.setElementAt(rTerm, rSize);
        }
    }


    private void notifyChanged() {
        SolutionChangeEvent event = new SolutionChangeEvent(this);

        // Listeners are called in the order added.
        for (int i = 0; i < listeners.size(); i++) {
            ChangeListener listener = (ChangeListener) listeners.elementAt(i);
            listener.solutionChanged();
        }
    }


    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        // Null names are rejected.
        Check.check(name != null);
        this.name = name;
        notifyChanged();
    }

    public final String getTitle() {
        return title;
    }

    public final Sample getSpecies(int i) {
        if (!initialized) {
            initialize();
        }
        return (Sample) species.elementAt(i);
    }

    public final int getSpeciesCount() {
        if (!initialized) {
            initialize();
        }
        return species.size();
    }

    public final void addListener(ChangeListener listener) {
        listeners.addElement(listener);
    }

    public final void removeListener(ChangeListener listener) {
        listeners.removeElement(listener);
    }

    public final double getTotalVolume() {
        // Liquid volume plus the volume of every solid.
        double v = volume;
        v += solidVolume();
        return v;
    }

    public final double getVolume() {
        return volume;
    }

    private double solidVolume() {
        double v = 0.0;
        for (int i = 0; i < countSolids(); i++) {
            Sample s = getSolid(i);
            v += s.getVolume();
        }
        return v;
    }

    public final void setVolume(double volume) {
        // Negative volumes are rejected. No listener is notified.
        Check.check(volume >= 0.0);
        this.volume = volume;
    }

    public final Vessel getVessel() {
        return vessel;
    }

    public final double getVesselCapacity() {
        return vessel.getCapacity();
    }

    public final double getTemperature() {
        if (!initialized) {
            initialize();
        }
        return temperature;
    }

    private void applyTemperature(double t) {
        Check.check(t >= 0.0);

        temperature = t;
        // Leaving standard temperature starts a ThermalBath unless the temperature is held
        // constant. Returning to standard never stops it here.
        if (heatExchange == null && !isAtStandardTemperature() && !constantTemperature) {
            heatExchange = new ThermalBath();
            heatExchange.start(this);
        }
    }

    public final void setTemperature(double t) {
        if (!initialized) {
            initialize();
        }
        applyTemperature(t);
        // Quick reaction, so the heat exchange does not override the temperature just set.
        reactToEquilibrium(true);
    }

    private boolean isAtStandardTemperature() {
        // Standard means within 0.01 K either side.
        if (temperature > Constants.STANDARD_TEMPERATURE - 0.01 && temperature < Constants.STANDARD_TEMPERATURE + 0.01) {
            return true;
        } else {
            return false;
        }
    }

    public final HeatExchange getHeatExchange() {
        return heatExchange;
    }

    public final void setHeatExchange(HeatExchange heatExchange) {
        if (!initialized) {
            initialize();
        }
        double temp = getTemperature();
        // A null argument is replaced by a ThermalBath when off standard temperature and not
        // constant. Whatever gets installed is started, and drives this Solution on its clock; the
        // previous exchange is not stopped here, its clock stops once it is no longer installed.
        if (heatExchange == null && (temp > (Constants.STANDARD_TEMPERATURE + 0.01) || temp < (Constants.STANDARD_TEMPERATURE - 0.01))
                && !constantTemperature) {
            heatExchange = new ThermalBath();
        }
        if (heatExchange != null) {
            heatExchange.start(this);
        }
        this.heatExchange = heatExchange;
    }

    public final void setConstantTemperature(boolean constantTemperature) {
        this.constantTemperature = constantTemperature;
        // Locking stops only a ThermalBath; other exchanges stay. Unlocking off standard
        // temperature starts a bath and notifies listeners.
        if (constantTemperature && heatExchange != null &&
                heatExchange instanceof ThermalBath) {
            heatExchange.stop();
            heatExchange = null;
        } else if (!constantTemperature && heatExchange == null && !isAtStandardTemperature()) {
            heatExchange = new ThermalBath();
            heatExchange.start(this);
            notifyChanged();
        }
    }

    public final boolean isConstantTemperature() {
        return constantTemperature;
    }

    public final double getEnergy() {
        double energy = vessel.getEnergy();
        // Noise is fixed per instance in [-1, 1), so energy varies by up to 2%. With 100 and noise
        // 0.5 this gives 101 before molarity is added.
        energy += noise * 0.02 * energy;
        energy += MolarityCalculator.compute(this);
        return energy;
    }

    public final boolean isTemperatureLocked() {
        return constantTemperature;
    }


    public final int countSolids() {
        int c = 0;
        for (int i = 0; i < species.size(); i++) {
            Sample s = (Sample) species.elementAt(i);
            if ((s.getSpecies().getPhase()).equals("s")) {
                c++;
            }
        }
        return c;
    }

    public final Sample getSolid(int i) {
        Sample s = null;
        int c = 0;
        for (int j = 0; j < species.size(); j++) {
            Sample candidate = (Sample) species.elementAt(j);
            if ((candidate.getSpecies().getPhase()).equals("s")) {
                // Counts only solids, in species order. Returns null when there are fewer than i+1
                // solids.
                if (c == i) {
                    return candidate;
                } else {
                    c++;
                }
            }
        }
        return s;
    }

    public final Color getBlendedColor() {
        double array[] = {208.0, 208.0, 208.0};
        double total = solidVolume();
        double red = 0;
        double green = 0;
        double blue = 0;
        for (int i = 0; i < countSolids(); i++) {
            Sample sample = getSolid(i);
            Species s = sample.getSpecies();
            double ratio = sample.getVolume() / total;
            // Each solid contributes in proportion to its volume share. Colourless solids use
            // light grey 208. With no solids the result is black.
            if (s.getExtinction() != 0) {
                Color color = Color.getHSBColor((float) s.getHue() / 360, (float) s.getSaturation() / 100,
                        (float) s.getBrightness() / 100);
                red += color.getRed() * ratio;
                green += color.getGreen() * ratio;
                blue += color.getBlue() * ratio;
            } else {
                red += array[0] * ratio;
                green += array[1] * ratio;
                blue += array[2] * ratio;
            }
        }
        red = (red > 255) ? 255 : red;
        green = (green > 255) ? 255 : green;
        blue = (blue > 255) ? 255 : blue;
        Color color = new Color((int) red, (int) green, (int) blue);
        return color;
    }


    public final Object getOwner() {
        return owner;
    }

    public final void setOwner(Object owner) {
        this.owner = owner;
    }


}
