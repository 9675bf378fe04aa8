/*
 * Draws a meter widget shaped as a vessel, with an upright outline and a square tilted outline
 * used when getMode() returns 1. The constructor fills the inherited size, anchor, offset and step
 * tables. setMode rebuilds the child region list from rectangles that mirror contains, then shifts
 * them to the widget's position. paintLevel turns the model's total volume and vessel capacity
 * into a whole-percent fill and draws fixed pixel rows through fall-through switches, using the
 * reading in thousandths for the two ends of the shape. paintFrame draws the outline and fixed
 * decorations, and all four methods branch on getMode() == 1 the same way, so their coordinates
 * must stay in step.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Overrides contains, setMode, isAnimated and the three paint hooks of MeterBase. paintTicks is
 * left empty, so no tick marks are drawn in either shape.
 */
public final class LevelIndicator extends MeterBase {
    /**
     * Every table written here is an inherited field. Only the indexes this shape needs are set,
     * and the rest keep what the superclass constructor left in them.
     */
    public LevelIndicator(Connection parent) {
        super(parent);
        slots.clear(3);
        slots.clear(4);

        // Size indexes 0, 2 and 4 share one Dimension instance for the upright shape. Index 1 is
        // the square tilted shape that every getMode() == 1 branch draws.
        Dimension large = new Dimension(58, 107);
        Dimension small = new Dimension(94, 94);

        sizes[0] = large;
        sizes[2] = large;
        sizes[4] = large;
        sizes[1] = small;

        // The widget starts at the upright 58 by 107 size that indexes 0, 2 and 4 share.
        setSize(sizes[0]);
        // Only anchor indexes 1, 2 and 4 are assigned here. The tilted index 1 is pinned at its
        // top-left corner, while the upright indexes 2 and 4 use TOP.
        anchors[4] = Anchor.TOP;
        anchors[2] = Anchor.TOP;
        anchors[1] = Anchor.TOP_LEFT;

        // Offsets and steps are set only for index 1, the tilted shape.
        offsets[1] = -4;
        steps[1] = 14;
    }

    // Size index 1 uses the tilted outline, every other size the upright one.
    @Override
    public final boolean contains(int x, int y) {
        // The tilted outline is 94 by 94 and matches sizes[1]. Each clause is one horizontal band
        // with inclusive bounds, and it must match the rectangles that setMode adds for the
        // same band.
        if (getMode() == 1) {
            return (x >= 2 && x <= 29 && y >= 0 && y <= 5)
                    || (x >= 0 && x <= 26 && y >= 6 && y <= 11)
                    || (x >= 5 && x <= 57 && y >= 12 && y <= 17)
                    || (x >= 9 && x <= 63 && y >= 18 && y <= 23)
                    || (x >= 13 && x <= 71 && y >= 24 && y <= 31)
                    || (x >= 13 && x <= 76 && y >= 32 && y <= 37)
                    || (x >= 12 && x <= 85 && y >= 38 && y <= 45)
                    || (x >= 13 && x <= 91 && y >= 46 && y <= 53)
                    || (x >= 16 && x <= 93 && y >= 54 && y <= 57)
                    || (x >= 18 && x <= 93 && y >= 58 && y <= 63)
                    || (x >= 24 && x <= 91 && y >= 64 && y <= 69)
                    || (x >= 30 && x <= 85 && y >= 70 && y <= 75)
                    || (x >= 36 && x <= 79 && y >= 76 && y <= 81)
                    || (x >= 42 && x <= 73 && y >= 82 && y <= 87)
                    || (x >= 48 && x <= 67 && y >= 88 && y <= 93);
        }
        // The upright outline spans x 0 to 57 and y 0 to 106, which is the 58 by 107 size. Each
        // band equals a rectangle in setMode with its end at x + width - 1 and y + height -
        // 1. For example, Rectangle(22, 1, 14, 6) covers x 22 to 35 and y 1 to 6.
        return (x >= 22 && x <= 35 && y >= 1 && y <= 6)
                || (x >= 23 && x <= 42 && y >= 7 && y <= 11)
                || (x >= 22 && x <= 43 && y >= 12 && y <= 14)
                || (x >= 19 && x <= 47 && y >= 15 && y <= 19)
                || (x >= 20 && x <= 37 && y >= 20 && y <= 24)
                || (x >= 15 && x <= 42 && y >= 25 && y <= 28)
                || (x >= 10 && x <= 47 && y >= 29 && y <= 32)
                || (x >= 5 && x <= 52 && y >= 33 && y <= 38)
                || (x >= 1 && x <= 56 && y >= 39 && y <= 49)
                || (x >= 0 && x <= 57 && y >= 50 && y <= 94)
                || (x >= 1 && x <= 56 && y >= 95 && y <= 102)
                || (x >= 4 && x <= 53 && y >= 103 && y <= 106);
    }

    /**
     * Each mode change rebuilds the hit regions from nothing, so the list describes only the
     * outline of the current mode.
     */
    @Override
    public final void setMode(int mode) {
        // The superclass runs first, and its result in children is then replaced with this shape's
        // regions.
        super.setMode(mode);
        children = new ElementList();

        // The branch reads getMode() back instead of using the mode argument, so it follows
        // whatever value the superclass stored.
        if (getMode() == 1) {
            // These rectangles are in local coordinates. They are kept band for band equal to the
            // tilted branch of contains.
            children.addRectangle(new Rectangle(2, 0, 28, 6));
            // For example, Rectangle(0, 6, 27, 6) covers x 0 to 26 and y 6 to 11, which is the
            // second clause of the tilted branch in contains.
            children.addRectangle(new Rectangle(0, 6, 27, 6));
            children.addRectangle(new Rectangle(5, 12, 53, 6));
            children.addRectangle(new Rectangle(9, 18, 55, 6));
            children.addRectangle(new Rectangle(13, 24, 59, 8));
            children.addRectangle(new Rectangle(13, 32, 64, 6));
            children.addRectangle(new Rectangle(12, 38, 74, 8));
            children.addRectangle(new Rectangle(13, 46, 79, 8));
            children.addRectangle(new Rectangle(16, 54, 78, 4));
            children.addRectangle(new Rectangle(18, 58, 76, 6));
            children.addRectangle(new Rectangle(24, 64, 68, 6));
            children.addRectangle(new Rectangle(30, 70, 56, 6));
            children.addRectangle(new Rectangle(36, 76, 44, 6));
            children.addRectangle(new Rectangle(42, 82, 32, 6));
            children.addRectangle(new Rectangle(48, 88, 20, 6));
        } else {
            // These are kept band for band equal to the upright branch of contains. The widest band
            // is y 50 to 94 at the full 58 pixel width.
            children.addRectangle(new Rectangle(22, 1, 14, 6));
            children.addRectangle(new Rectangle(23, 7, 20, 5));
            children.addRectangle(new Rectangle(22, 12, 22, 3));
            children.addRectangle(new Rectangle(19, 15, 29, 5));
            children.addRectangle(new Rectangle(20, 20, 18, 5));
            children.addRectangle(new Rectangle(15, 25, 28, 4));
            children.addRectangle(new Rectangle(10, 29, 38, 4));
            children.addRectangle(new Rectangle(5, 33, 48, 6));
            children.addRectangle(new Rectangle(1, 39, 56, 11));
            children.addRectangle(new Rectangle(0, 50, 58, 45));
            children.addRectangle(new Rectangle(1, 95, 56, 8));
            // Rectangle(4, 103, 50, 4) ends at y 103 + 4 - 1 = 106, the last row of the 107 pixel
            // height.
            children.addRectangle(new Rectangle(4, 103, 50, 4));
        }

        // The rectangles are built at local coordinates and are shifted by the widget's left and
        // top only after all of them are added, so this call must stay last. contains still
        // compares against the unshifted local bounds.
        children.translate(getLeft(), getTop());
    }

    @Override
    public final boolean isAnimated() {
        // Returns a constant false for both shapes.
        return false;
    }

    /**
     * Every switch here relies on fall-through. A case label is the first value at which its rows
     * appear, and control runs through each lower case down to the break, so a larger value draws
     * its own rows plus all rows below them. Labels that share a body, such as 82 and 83, fill the
     * same rows. After each upper section the value is forced down so that the next section draws
     * in full.
     */
    @Override
    public final void paintLevel(Graphics g) {
        // percent is the total volume times 100, and dividing it by the vessel capacity and
        // rounding gives the fill in whole percent. For example, a volume of 1.2 in a capacity of
        // 2.4 gives 120 / 2.4 = 50.
        double percent = getModel().getTotalVolume() * 100.0D;
        int delta = (int) Math.round(percent / getModel().getVesselCapacity());
        // Only the upright shape gets this floor. Any volume whose percent is at least 0.02 shows
        // at least one base row even when the rounded fill is 0. The tilted shape keeps 0 or 1 and
        // draws its tip from millis instead.
        if (percent >= 0.02D && getMode() != 1) {
            delta = delta < 1 ? 1 : delta;
        }
        // Values above 100 become 100. A negative value matches no case label below, so no fill
        // rows are drawn for it.
        delta = delta > 100 ? 100 : delta;
        double reading = getModel().getTotalVolume();
        // Fine steps near the top and bottom are chosen by the reading in thousandths.
        int millis = (int) Math.round(reading * 1000.0D);

        // The tilted shape is drawn in three sections from the top: the lip chosen by millis, the
        // body chosen by delta, and the tip chosen by millis. The method returns before the
        // upright code runs.
        if (getMode() == 1) {
            // Only a full reading of 100 reaches the lip. For example, millis 2505 enters at case
            // 2505, draws the two y 13 lines, falls into case 2500 for the y 14 lines and stops. A
            // millis outside 2500 to 2511 draws no lip line, but the body is still drawn full.
            if (delta > 99) {
                switch (millis) {
                    case 2511:
                        g.drawLine(3, 10, 20, 10);
                    case 2509:
                    case 2510:
                        g.drawLine(5, 11, 22, 11);
                    case 2506:
                    case 2507:
                    case 2508:
                        g.drawLine(6, 12, 22, 12);
                    case 2503:
                    case 2504:
                    case 2505:
                        g.drawLine(7, 13, 23, 13);
                        g.drawLine(38, 13, 45, 13);
                    case 2500:
                    case 2501:
                    case 2502:
                        g.drawLine(8, 14, 25, 14);
                        g.drawLine(32, 14, 49, 14);
                        break;
                    default:
                        break;
                }
                // Fill 100 has no body label, so it is lowered to 99, the top body case.
                delta = 99;
            }
            // Body rows run from y 15 down to y 83. For example, delta 50 enters at case 50 and
            // falls through to case 2, drawing every row from y 50 to y 83.
            if (delta > 1) {
                switch (delta) {
                    case 99:
                        g.drawLine(9, 15, 51, 15);
                        g.drawLine(9, 16, 53, 16);
                    case 98:
                        g.drawLine(10, 17, 55, 17);
                    case 97:
                        g.drawLine(10, 18, 57, 18);
                    case 96:
                        g.drawLine(10, 19, 58, 19);
                    case 95:
                        g.drawLine(11, 20, 59, 20);
                    case 94:
                        g.drawLine(11, 21, 60, 21);
                    case 93:
                        g.drawLine(11, 22, 61, 22);
                    case 92:
                        g.drawLine(11, 23, 62, 23);
                    case 91:
                        g.drawLine(13, 24, 63, 24);
                    case 90:
                        g.drawLine(14, 25, 64, 25);
                    case 89:
                        g.drawLine(14, 26, 65, 26);
                    case 88:
                        g.drawLine(15, 27, 66, 27);
                    case 87:
                        g.drawLine(15, 28, 67, 28);
                    case 86:
                        g.drawLine(15, 29, 68, 29);
                    case 85:
                        g.drawLine(15, 30, 69, 30);
                    case 84:
                        g.drawLine(15, 31, 70, 31);
                    case 82:
                    case 83:
                        g.drawLine(15, 32, 71, 32);
                    case 81:
                        g.drawLine(14, 33, 73, 33);
                    case 80:
                        g.drawLine(14, 34, 73, 34);
                    case 78:
                    case 79:
                        g.drawLine(14, 35, 74, 35);
                    case 77:
                        g.drawLine(14, 36, 75, 36);
                    case 75:
                    case 76:
                        g.drawLine(14, 37, 76, 37);
                    case 74:
                        g.drawLine(14, 38, 77, 38);
                    case 72:
                    case 73:
                        g.drawLine(13, 39, 78, 39);
                    case 70:
                    case 71:
                        g.drawLine(13, 40, 79, 40);
                    case 69:
                        g.drawLine(13, 41, 80, 41);
                    case 67:
                    case 68:
                        g.drawLine(13, 42, 81, 42);
                    case 65:
                    case 66:
                        g.drawLine(13, 43, 82, 43);
                    case 63:
                    case 64:
                        g.drawLine(13, 44, 83, 44);
                    case 61:
                    case 62:
                        g.drawLine(13, 45, 84, 45);
                    case 59:
                    case 60:
                        g.drawLine(13, 46, 85, 46);
                    case 57:
                    case 58:
                        g.drawLine(14, 47, 86, 47);
                    case 55:
                    case 56:
                        g.drawLine(14, 48, 87, 48);
                    case 53:
                    case 54:
                        g.drawLine(14, 49, 88, 49);
                    case 50:
                    case 51:
                    case 52:
                        g.drawLine(14, 50, 89, 50);
                    case 48:
                    case 49:
                        g.drawLine(15, 51, 89, 51);
                    case 46:
                    case 47:
                        g.drawLine(15, 52, 90, 52);
                    case 44:
                    case 45:
                        g.drawLine(16, 53, 90, 53);
                    case 42:
                    case 43:
                        g.drawLine(16, 54, 91, 54);
                    case 39:
                    case 40:
                    case 41:
                        g.drawLine(17, 55, 91, 55);
                    case 37:
                    case 38:
                        g.drawLine(17, 56, 91, 56);
                    case 35:
                    case 36:
                        g.drawLine(18, 57, 92, 57);
                    case 33:
                    case 34:
                        g.drawLine(18, 58, 92, 58);
                    case 30:
                    case 31:
                    case 32:
                        g.drawLine(19, 59, 92, 59);
                    case 28:
                    case 29:
                        g.drawLine(20, 60, 92, 60);
                    case 26:
                    case 27:
                        g.drawLine(21, 61, 92, 61);
                    case 24:
                    case 25:
                        g.drawLine(22, 62, 91, 62);
                    case 22:
                    case 23:
                        g.drawLine(23, 63, 91, 63);
                    case 20:
                    case 21:
                        g.drawLine(24, 64, 90, 64);
                    case 19:
                        g.drawLine(25, 65, 89, 65);
                    case 17:
                    case 18:
                        g.drawLine(26, 66, 88, 66);
                    case 15:
                    case 16:
                        g.drawLine(27, 67, 87, 67);
                    case 14:
                        g.drawLine(28, 68, 86, 68);
                    case 13:
                        g.drawLine(29, 69, 85, 69);
                    case 11:
                    case 12:
                        g.drawLine(30, 70, 84, 70);
                    case 10:
                        g.drawLine(31, 71, 83, 71);
                    case 9:
                        g.drawLine(32, 72, 82, 72);
                    case 8:
                        g.drawLine(33, 73, 81, 73);
                    case 7:
                        g.drawLine(34, 74, 80, 74);
                    case 6:
                        g.drawLine(35, 75, 79, 75);
                    case 5:
                        g.drawLine(36, 76, 78, 76);
                        g.drawLine(37, 77, 77, 77);
                    case 4:
                        g.drawLine(38, 78, 76, 78);
                    case 3:
                        g.drawLine(39, 79, 75, 79);
                        g.drawLine(40, 80, 74, 80);
                    case 2:
                        g.drawLine(41, 81, 73, 81);
                        g.drawLine(42, 82, 72, 82);
                        g.drawLine(43, 83, 70, 83);
                        break;
                    default:
                        break;
                }
                // After the body is drawn, millis is set to 39, the highest tip label, so the
                // switch below adds the full tip under it.
                millis = 39;
            }
            // When delta is 0 or 1, the tip alone shows the reading in thousandths. For example,
            // millis 20 enters at case 20, draws y 86, then falls through to draw y 87 to y 92. A
            // millis of 0, of more than 39 or below 0 matches no label and draws nothing.
            switch (millis) {
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                    g.drawLine(44, 84, 70, 84);
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                    g.drawLine(45, 85, 69, 85);
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                    g.drawLine(46, 86, 68, 86);
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                    g.drawLine(47, 87, 67, 87);
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    g.drawLine(48, 88, 66, 88);
                case 6:
                case 7:
                case 8:
                    g.drawLine(49, 89, 65, 89);
                case 3:
                case 4:
                case 5:
                    g.drawLine(52, 90, 64, 90);
                case 1:
                case 2:
                    g.drawLine(54, 91, 63, 91);
                    g.drawLine(57, 92, 61, 92);
                    break;
                default:
                    break;
            }
            // Returning here keeps the upright rows, which use different coordinates, off the
            // tilted shape.
            return;
        }

        // The upright shape is also drawn from the top down: the neck from millis when delta is 98
        // to 100, the shoulder rows for 78 to 97, the filled body for any value above 13, and the
        // base rows for 1 to 13.
        if (delta > 97) {
            // For example, millis 2450 to 2456 draw only y 29, while 2511 draws every neck row
            // from y 4 to y 29. A millis outside 2450 to 2511 draws no neck row.
            switch (millis) {
                case 2511:
                    g.drawLine(23, 4, 34, 4);
                case 2509:
                case 2510:
                    g.drawLine(23, 5, 34, 5);
                case 2507:
                case 2508:
                    g.drawLine(23, 6, 34, 6);
                case 2506:
                    g.drawLine(24, 7, 33, 7);
                case 2505:
                    g.drawLine(24, 8, 33, 8);
                case 2503:
                case 2504:
                    g.drawLine(24, 9, 33, 9);
                case 2502:
                    g.drawLine(24, 10, 33, 10);
                case 2501:
                    g.drawLine(24, 11, 33, 11);
                case 2500:
                    g.drawLine(24, 12, 33, 12);
                case 2499:
                    g.drawLine(23, 13, 33, 13);
                case 2497:
                case 2498:
                    g.drawLine(23, 14, 33, 14);
                case 2496:
                    g.drawLine(23, 15, 33, 15);
                case 2495:
                    g.drawLine(22, 16, 34, 16);
                case 2493:
                case 2494:
                    g.drawLine(22, 17, 35, 17);
                case 2491:
                case 2492:
                    g.drawLine(21, 18, 36, 18);
                case 2488:
                case 2489:
                case 2490:
                    g.drawLine(20, 19, 37, 19);
                case 2484:
                case 2485:
                case 2486:
                case 2487:
                    g.drawLine(21, 20, 36, 20);
                case 2481:
                case 2482:
                case 2483:
                    g.drawLine(22, 21, 35, 21);
                case 2479:
                case 2480:
                    g.drawLine(22, 22, 35, 22);
                case 2476:
                case 2477:
                case 2478:
                    g.drawLine(21, 23, 36, 23);
                case 2474:
                case 2475:
                    g.drawLine(21, 24, 36, 24);
                case 2471:
                case 2472:
                case 2473:
                    g.drawLine(20, 25, 37, 25);
                case 2467:
                case 2468:
                case 2469:
                case 2470:
                    g.drawLine(19, 26, 38, 26);
                case 2462:
                case 2463:
                case 2464:
                case 2465:
                case 2466:
                    g.drawLine(18, 27, 39, 27);
                case 2457:
                case 2458:
                case 2459:
                case 2460:
                case 2461:
                    g.drawLine(17, 28, 40, 28);
                case 2450:
                case 2451:
                case 2452:
                case 2453:
                case 2454:
                case 2455:
                case 2456:
                    g.drawLine(15, 29, 42, 29);
                    break;
                default:
                    break;
            }
            // Values 98 to 100 have no shoulder label, so delta drops to 97 and the shoulder
            // switch draws from its top case.
            delta = 97;
        }
        if (delta > 77) {
            switch (delta) {
                // Cases 78 and 79 draw only the y 49 row and break. They sit before case 97, so
                // the chain that falls from 97 ends at case 80, which draws y 48 and y 49, and
                // never reaches them.
                case 78:
                case 79:
                    g.drawLine(2, 49, 55, 49);
                    break;
                case 97:
                    g.drawLine(14, 30, 43, 30);
                    g.drawLine(13, 31, 44, 31);
                case 96:
                    g.drawLine(12, 32, 45, 32);
                    g.drawLine(10, 33, 47, 33);
                case 95:
                    g.drawLine(9, 34, 48, 34);
                case 94:
                    g.drawLine(8, 35, 49, 35);
                    g.drawLine(7, 36, 50, 36);
                case 93:
                    g.drawLine(6, 37, 51, 37);
                case 92:
                    g.drawLine(6, 38, 51, 38);
                case 91:
                    g.drawLine(5, 39, 52, 39);
                case 90:
                    g.drawLine(4, 40, 53, 40);
                case 89:
                    g.drawLine(4, 41, 53, 41);
                case 88:
                    g.drawLine(3, 42, 54, 42);
                case 86:
                case 87:
                    g.drawLine(3, 43, 54, 43);
                case 85:
                    g.drawLine(3, 44, 54, 44);
                case 84:
                    g.drawLine(2, 45, 55, 45);
                case 82:
                case 83:
                    g.drawLine(2, 46, 55, 46);
                case 81:
                    g.drawLine(2, 47, 55, 47);
                case 80:
                    g.drawLine(2, 48, 55, 48);
                    g.drawLine(2, 49, 55, 49);
                    break;
                default:
                    break;
            }
        }
        // Any delta above 13 fills the body. Its height comes from the raw reading, not from
        // delta.
        if (delta > 13) {
            // amounts is the number of body rows above y 94, on a scale of 45. A reading of
            // 1.93740 gives (1.93740 - 0.35907) / 1.57833 * 45 = 45, and fillRect(1, 49, 56, 46)
            // then covers x 1 to 56 and y 49 to 94. A reading of 0.35907 gives 0, which fills the
            // single row at y 94.
            int amounts = (int) Math.round((reading - 0.35907D) / 1.57833D * 45.0D);
            // The cap keeps the top of the fill at y 49, the same row the shoulder section ends
            // on.
            amounts = amounts > 45 ? 45 : amounts;
            g.fillRect(1, 94 - amounts, 56, amounts + 1);
            // delta becomes 13 so that every base row under the body is drawn as well.
            delta = 13;
        }
        // Base rows run from y 95 to y 105. For example, delta 5 enters at case 5 and draws y 101
        // through y 105.
        switch (delta) {
            case 13:
                g.drawLine(2, 95, 55, 95);
            case 12:
                g.drawLine(2, 96, 55, 96);
            case 10:
            case 11:
                g.drawLine(2, 97, 55, 97);
            case 9:
                g.drawLine(2, 98, 55, 98);
            case 8:
                g.drawLine(3, 99, 54, 99);
            case 6:
            case 7:
                g.drawLine(3, 100, 54, 100);
            case 5:
                g.drawLine(4, 101, 53, 101);
            case 4:
                g.drawLine(4, 102, 53, 102);
            case 3:
                g.drawLine(5, 103, 52, 103);
            case 2:
                g.drawLine(6, 104, 51, 104);
            case 1:
                g.drawLine(8, 105, 49, 105);
                break;
            default:
                break;
        }
    }

    /**
     * Draws nothing, so this meter shows no tick marks.
     */
    @Override
    public final void paintTicks(Graphics g) {
    }

    /**
     * The outline strokes at the start of each branch use whatever color the Graphics object
     * already has, because setColor is first called only after them. Later layers are drawn in a
     * fixed order (gray panel, red band, orange patch, black strokes, light gray strokes), so each
     * one covers earlier pixels where they overlap. The color is left at the last one set when the
     * method returns.
     */
    @Override
    public final void paintFrame(Graphics g) {
        if (getMode() == 1) {
            g.drawLine(0, 8, 0, 7);
            g.drawLine(1, 6, 6, 1);
            g.drawLine(7, 0, 9, 0);
            g.drawLine(10, 1, 10, 1);
            g.drawLine(11, 2, 11, 3);
            g.drawLine(12, 4, 14, 2);
            g.drawLine(15, 1, 17, 1);
            g.drawLine(18, 0, 20, 0);
            g.drawLine(21, 1, 22, 1);
            g.drawLine(23, 2, 28, 2);
            g.drawLine(29, 3, 28, 4);
            g.drawLine(26, 5, 27, 5);
            g.drawLine(25, 6, 25, 6);
            g.drawLine(24, 7, 24, 8);
            g.drawLine(23, 9, 23, 12);
            g.drawLine(24, 13, 25, 13);
            g.drawLine(26, 14, 31, 14);
            g.drawLine(32, 13, 37, 13);
            g.drawLine(38, 12, 45, 12);
            g.drawLine(46, 13, 49, 13);
            g.drawLine(50, 14, 51, 14);
            g.drawLine(52, 15, 53, 15);
            g.drawLine(54, 16, 55, 16);
            g.drawLine(56, 17, 57, 17);
            g.drawLine(58, 18, 89, 49);
            g.drawLine(90, 50, 90, 51);
            g.drawLine(91, 52, 91, 53);
            g.drawLine(92, 54, 92, 56);
            g.drawLine(93, 57, 93, 61);
            g.drawLine(92, 62, 92, 63);
            g.drawLine(91, 64, 64, 91);
            g.drawLine(62, 92, 63, 92);
            g.drawLine(57, 93, 61, 93);
            g.drawLine(54, 92, 56, 92);
            g.drawLine(52, 91, 53, 91);
            g.drawLine(50, 90, 51, 90);
            g.drawLine(49, 89, 18, 58);
            g.drawLine(17, 57, 17, 56);
            g.drawLine(16, 55, 16, 54);
            g.drawLine(15, 53, 15, 52);
            g.drawLine(14, 51, 14, 50);
            g.drawLine(13, 49, 13, 46);
            g.drawLine(12, 45, 12, 38);
            g.drawLine(13, 37, 13, 32);
            g.drawLine(14, 31, 14, 26);
            g.drawLine(13, 25, 13, 24);
            g.drawLine(10, 23, 12, 23);
            g.drawLine(10, 22, 10, 20);
            g.drawLine(9, 19, 9, 17);
            g.drawLine(8, 16, 8, 15);
            g.drawLine(7, 14, 5, 12);
            g.drawLine(3, 11, 4, 11);
            g.drawLine(2, 10, 1, 9);
            g.drawLine(16, 7, 16, 5);
            g.drawLine(17, 4, 17, 4);
            g.drawLine(18, 3, 20, 3);
            g.drawLine(21, 4, 21, 4);
            g.drawLine(22, 5, 22, 7);
            g.drawLine(21, 8, 21, 8);
            g.drawLine(18, 9, 20, 9);
            g.drawLine(17, 8, 17, 8);

            // The gray panel is drawn one column at a time. level rises by 0.625 per column and is
            // cut to an int, so after 8 columns level is 210.0 and value is 210. The gray climbs
            // from 205 to 239 in the last column of the third loop, which stays inside the 0 to
            // 255 range that Color accepts.
            double level = 205.0D;
            int value = 205;
            for (int i = 0; i < 23; i++) {
                g.setColor(new Color(value, value, value));
                g.drawLine(i + 31, 56 - i, i + 31, i + 57);
                level += 0.625D;
                value = (int) level;
            }
            // No setColor comes before this column, so x 54 is drawn in the gray of the last
            // column of the first loop: (int)(205 + 22 * 0.625) = 218.
            g.drawLine(54, 33, 54, 79);
            // This extra step moves the gray past the x 54 column before the next loop starts at x
            // 55.
            level += 0.625D;
            value = (int) level;
            // Each column from x 55 to x 63 starts and ends one row higher than the one before it.
            for (int i = 0; i < 9; i++) {
                g.setColor(new Color(value, value, value));
                g.drawLine(i + 55, 32 - i, i + 55, 79 - i);
                level += 0.625D;
                value = (int) level;
            }
            // Columns x 64 to 86 narrow to the right: i = 0 spans y 25 to 70, and i = 22 spans y
            // 47 to 48.
            for (int i = 0; i < 23; i++) {
                g.setColor(new Color(value, value, value));
                g.drawLine(i + 64, i + 25, i + 64, 70 - i);
                level += 0.625D;
                value = (int) level;
            }

            // code sets the red channel and code - 190 sets green and blue. The band runs from
            // (190, 0, 0) at x 34 to (225, 35, 35) at x 69, one step per column.
            int code = 190;
            g.setColor(new Color(code, code - 190, code - 190));
            g.drawLine(34, 59, 34, 60);
            code++;
            g.setColor(new Color(code, code - 190, code - 190));
            g.drawLine(35, 58, 35, 61);
            code++;
            g.setColor(new Color(code, code - 190, code - 190));
            g.drawLine(36, 57, 36, 62);
            code++;
            // The 30 middle columns, x 37 to 66, are each seven pixels tall and rise one row per
            // column.
            for (int i = 0; i < 30; i++) {
                g.setColor(new Color(code, code - 190, code - 190));
                g.drawLine(i + 37, 56 - i, i + 37, 62 - i);
                code++;
            }
            g.setColor(new Color(code, code - 190, code - 190));
            g.drawLine(67, 28, 67, 32);
            code++;
            g.setColor(new Color(code, code - 190, code - 190));
            g.drawLine(68, 29, 68, 31);
            code++;
            g.setColor(new Color(code, code - 190, code - 190));
            g.drawLine(69, 30, 69, 30);

            // A fixed orange patch covering x 44 to 55 is drawn over both gradients, before the
            // black strokes that partly cross it.
            g.setColor(new Color(247, 148, 29));
            g.drawLine(44, 56, 44, 57);
            g.drawLine(45, 55, 45, 58);
            g.drawLine(46, 54, 46, 59);
            g.drawLine(47, 53, 47, 60);
            g.drawLine(48, 52, 48, 61);
            g.drawLine(49, 52, 49, 62);
            g.drawLine(50, 53, 50, 63);
            g.drawLine(51, 54, 51, 63);
            g.drawLine(52, 55, 52, 62);
            g.drawLine(53, 56, 53, 61);
            g.drawLine(54, 57, 54, 60);
            g.drawLine(55, 58, 55, 59);

            g.setColor(new Color(0, 0, 0));
            g.drawLine(33, 56, 35, 56);
            g.drawLine(35, 54, 36, 54);
            g.drawLine(36, 52, 37, 52);
            g.drawLine(39, 63, 40, 64);
            g.drawLine(40, 61, 42, 61);
            g.drawLine(41, 62, 41, 62);
            g.drawLine(43, 59, 43, 59);
            g.drawLine(44, 62, 46, 62);
            g.drawLine(45, 61, 45, 61);
            g.drawLine(43, 64, 44, 65);
            g.drawLine(42, 66, 43, 66);
            g.drawLine(45, 68, 46, 67);
            g.drawLine(46, 70, 48, 68);
            g.drawLine(48, 71, 49, 70);
            g.drawLine(49, 73, 53, 69);
            g.drawLine(51, 74, 54, 71);
            g.drawLine(52, 76, 55, 73);
            g.drawLine(54, 77, 59, 72);
            g.drawLine(47, 58, 48, 58);
            g.drawLine(47, 57, 47, 55);
            g.drawLine(48, 55, 50, 55);
            g.drawLine(50, 56, 50, 56);
            g.drawLine(50, 60, 51, 60);
            g.drawLine(51, 61, 51, 61);
            g.drawLine(53, 59, 53, 59);
            g.drawLine(51, 50, 52, 50);
            g.drawLine(53, 51, 53, 51);
            g.drawLine(53, 49, 54, 48);
            g.drawLine(54, 47, 55, 48);
            g.drawLine(56, 46, 57, 46);
            g.drawLine(57, 45, 58, 44);
            g.drawLine(59, 44, 59, 42);
            g.drawLine(61, 41, 61, 41);
            g.drawLine(63, 40, 63, 39);
            g.drawLine(65, 38, 65, 37);
            g.drawLine(67, 36, 68, 36);
            g.drawLine(68, 34, 68, 33);
            g.drawLine(69, 33, 70, 33);
            g.drawLine(58, 48, 72, 34);
            g.drawLine(59, 50, 73, 36);
            g.drawLine(61, 51, 75, 37);
            g.drawLine(59, 56, 76, 39);
            g.drawLine(60, 58, 78, 40);
            g.drawLine(62, 59, 79, 42);
            g.drawLine(68, 58, 82, 44);
            g.drawLine(66, 63, 83, 46);

            // The light gray strokes come last in the tilted branch, so they show on top of the
            // gradient panel under them.
            g.setColor(new Color(230, 230, 230));
            g.drawLine(51, 44, 51, 45);
            g.drawLine(52, 45, 52, 46);
            g.drawLine(53, 44, 53, 44);
            g.drawLine(53, 42, 54, 42);
            g.drawLine(54, 43, 55, 43);
            g.drawLine(55, 40, 56, 40);
            g.drawLine(57, 41, 57, 41);
            g.drawLine(57, 38, 57, 38);
            g.drawLine(58, 37, 58, 39);
            g.drawLine(60, 37, 60, 37);
            g.drawLine(61, 36, 61, 34);
            g.drawLine(59, 35, 60, 35);
            g.drawLine(63, 32, 63, 33);
            g.drawLine(64, 34, 64, 34);
            g.drawLine(65, 31, 66, 31);
        } else {
            // The upright outline, in the entry color, runs from the base at y 106 up both sides
            // to the neck top at y 1, and stays inside the 58 by 107 size.
            g.drawLine(8, 106, 49, 106);
            g.drawLine(7, 105, 6, 105);
            g.drawLine(50, 105, 51, 105);
            g.drawLine(5, 104, 4, 103);
            g.drawLine(52, 104, 53, 103);
            g.drawLine(3, 102, 3, 101);
            g.drawLine(54, 102, 54, 101);
            g.drawLine(2, 100, 2, 99);
            g.drawLine(55, 100, 55, 99);
            g.drawLine(1, 98, 1, 95);
            g.drawLine(56, 98, 56, 95);
            g.drawLine(0, 94, 0, 50);
            g.drawLine(57, 94, 57, 50);
            g.drawLine(1, 49, 1, 45);
            g.drawLine(56, 49, 56, 45);
            g.drawLine(2, 44, 2, 42);
            g.drawLine(55, 44, 55, 42);
            g.drawLine(3, 41, 3, 40);
            g.drawLine(54, 41, 54, 40);
            g.drawLine(4, 39, 4, 39);
            g.drawLine(53, 39, 53, 39);
            g.drawLine(5, 38, 5, 37);
            g.drawLine(52, 38, 52, 37);
            g.drawLine(6, 36, 9, 33);
            g.drawLine(51, 36, 48, 33);
            g.drawLine(10, 32, 11, 32);
            g.drawLine(47, 32, 46, 32);
            g.drawLine(12, 31, 14, 29);
            g.drawLine(45, 31, 43, 29);
            g.drawLine(15, 28, 16, 28);
            g.drawLine(42, 28, 41, 28);
            g.drawLine(17, 27, 19, 25);
            g.drawLine(40, 27, 38, 25);
            g.drawLine(20, 24, 20, 23);
            g.drawLine(37, 24, 37, 23);
            g.drawLine(21, 22, 21, 21);
            g.drawLine(36, 22, 36, 21);
            g.drawLine(20, 20, 19, 19);
            g.drawLine(20, 18, 20, 18);
            g.drawLine(21, 17, 21, 16);
            g.drawLine(22, 15, 22, 13);
            g.drawLine(23, 12, 23, 7);
            g.drawLine(37, 20, 37, 20);
            g.drawLine(38, 19, 40, 19);
            g.drawLine(41, 18, 43, 18);
            g.drawLine(44, 19, 46, 19);
            g.drawLine(47, 18, 44, 15);
            g.drawLine(43, 14, 43, 12);
            g.drawLine(42, 11, 41, 10);
            g.drawLine(40, 9, 39, 9);
            g.drawLine(38, 8, 34, 8);
            g.drawLine(34, 7, 34, 7);
            g.drawLine(36, 11, 38, 11);
            g.drawLine(39, 12, 39, 12);
            g.drawLine(40, 13, 40, 15);
            g.drawLine(39, 16, 39, 16);
            g.drawLine(38, 17, 36, 17);
            g.drawLine(35, 16, 35, 16);
            g.drawLine(34, 15, 34, 13);
            g.drawLine(35, 12, 35, 12);
            g.drawLine(22, 6, 22, 2);
            g.drawLine(35, 6, 35, 2);
            g.drawLine(23, 1, 34, 1);

            // Same gray scheme as the tilted panel, but with a 0.745 step across 47 columns, x 10
            // to 56 and y 55 to 88. The last column gets (int)(205 + 46 * 0.745) = 239.
            double level = 205.0D;
            int value = 205;
            for (int i = 0; i < 47; i++) {
                g.setColor(new Color(value, value, value));
                g.drawLine(i + 10, 55, i + 10, 88);
                level += 0.745D;
                value = (int) level;
            }
            // The red band over the gray covers y 59 to 63. code climbs by one per column, from
            // 190 at x 10 to 236 at x 56.
            int code = 190;
            for (int i = 0; i < 47; i++) {
                g.setColor(new Color(code, code - 190, code - 190));
                g.drawLine(i + 10, 59, i + 10, 63);
                code++;
            }
            g.setColor(new Color(247, 148, 29));
            // Covers x 19 to 25 and y 64 to 73.
            g.fillRect(19, 64, 7, 10);
            g.setColor(new Color(0, 0, 0));
            g.drawLine(12, 56, 12, 57);
            g.drawLine(13, 57, 13, 57);
            g.drawLine(15, 56, 15, 57);
            g.drawLine(17, 56, 17, 56);
            g.drawLine(11, 65, 11, 66);
            g.drawLine(13, 65, 13, 66);
            g.drawLine(14, 65, 15, 66);
            g.drawLine(17, 65, 17, 65);
            g.drawLine(11, 68, 11, 69);
            g.drawLine(12, 69, 13, 68);
            g.drawLine(15, 69, 14, 69);
            g.drawLine(16, 68, 16, 68);
            g.drawLine(11, 71, 13, 71);
            g.drawLine(11, 73, 14, 73);
            g.drawLine(11, 75, 12, 75);
            g.drawLine(11, 77, 15, 77);
            g.drawLine(11, 79, 14, 79);
            g.drawLine(11, 81, 14, 81);
            g.drawLine(11, 83, 16, 83);
            g.drawLine(20, 68, 20, 67);
            g.drawLine(21, 67, 21, 66);
            g.drawLine(22, 66, 22, 65);
            g.drawLine(23, 67, 23, 66);
            g.drawLine(24, 68, 24, 67);
            g.drawLine(21, 71, 21, 72);
            g.drawLine(23, 71, 23, 71);
            g.drawLine(29, 66, 29, 65);
            g.drawLine(30, 65, 31, 66);
            g.drawLine(32, 65, 33, 65);
            g.drawLine(33, 66, 33, 66);
            g.drawLine(35, 65, 36, 65);
            g.drawLine(36, 66, 36, 66);
            g.drawLine(38, 65, 40, 65);
            g.drawLine(39, 66, 39, 66);
            g.drawLine(42, 65, 42, 66);
            g.drawLine(44, 66, 45, 65);
            g.drawLine(47, 65, 47, 66);
            g.drawLine(48, 65, 48, 65);
            g.drawLine(50, 66, 50, 66);
            g.drawLine(52, 65, 52, 66);
            g.drawLine(53, 65, 53, 65);
            g.drawLine(54, 66, 55, 65);
            // These black lines end at x 57, on the right outline column, and draw over it in
            // black across y 68 to 83.
            g.drawLine(33, 68, 57, 68);
            g.drawLine(33, 70, 57, 70);
            g.drawLine(33, 72, 57, 72);
            g.drawLine(28, 74, 57, 74);
            g.drawLine(28, 76, 57, 76);
            g.drawLine(28, 78, 57, 78);
            g.drawLine(33, 81, 57, 81);
            g.drawLine(28, 83, 57, 83);

            // Light gray strokes at y 60 to 62 sit inside the red band and are drawn after it, so
            // they show on top.
            g.setColor(new Color(230, 230, 230));
            g.drawLine(32, 60, 32, 62);
            g.drawLine(33, 62, 34, 61);
            g.drawLine(36, 60, 36, 62);
            g.drawLine(37, 61, 37, 61);
            g.drawLine(39, 60, 39, 62);
            g.drawLine(41, 60, 43, 60);
            g.drawLine(42, 61, 42, 62);
            g.drawLine(41, 62, 41, 62);
            g.drawLine(45, 60, 45, 62);
            g.drawLine(46, 61, 47, 60);
            g.drawLine(49, 60, 49, 62);
            g.drawLine(50, 60, 50, 60);
            g.drawLine(52, 60, 52, 62);
        }

        // Only mode 0 gets this cap. It repaints columns x 22 to 35 from y 0 to y 6, over the neck
        // outline drawn above at y 1 and at x 22 and x 35, so every other mode keeps the plain
        // outline there.
        if (getMode() == 0) {
            // Rows y 1 to 5 get gray i * 6, from 0 at x 22 to 78 at x 35.
            for (int i = 0; i < 14; i++) {
                g.setColor(new Color(i * 6, i * 6, i * 6));
                g.drawLine(i + 22, 1, i + 22, 5);
            }
            // Row y 6 uses the slower i * 5 ramp, from 0 to 65.
            for (int i = 0; i < 14; i++) {
                g.setColor(new Color(i * 5, i * 5, i * 5));
                g.drawLine(i + 22, 6, i + 22, 6);
            }
            // Row y 0 starts at 10 and rises by 6 per column, reaching 88 at x 35.
            int value = 10;
            for (int i = 0; i < 14; i++) {
                g.setColor(new Color(value, value, value));
                g.drawLine(i + 22, 0, i + 22, 0);
                value += 6;
            }
        }
    }
}
