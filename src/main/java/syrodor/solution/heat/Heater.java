package syrodor.solution.heat;

import syrodor.solution.Connection;
import syrodor.solution.HeatExchange;

/**
 * A heat source of a set power, such as a burner under a flask.
 */
public class Heater extends HeatExchange {
    private double power;       // kJ/s

    public Heater() {
    }

    /**
     *  Sets the power in kJ/s.
     */
    public void setPower(double power) {
        this.power = power;
    }

    protected double computeHeat(Connection solution, double seconds) {
        // kJ/s times s gives kJ, whatever the solution's temperature. A negative power draws heat
        // out.
        return power * seconds;
    }
}
