package syrodor.solution.heat;

import syrodor.solution.Connection;
import syrodor.solution.HeatExchange;
import syrodor.solution.calc.DensityCalculator;
import syrodor.solution.calc.MolarityCalculator;
import syrodor.knowledge.modellers.SpecificHeat;

/**
 * The room: a solution off 298.15 K exchanges heat with it and relaxes toward 298.15 K with a
 * time constant of two minutes, without ever overshooting.
 */
public class ThermalBath extends HeatExchange {
    private static final double ROOM_TEMPERATURE = 298.15;     // K

    private static final double TIME_CONSTANT = 120;            // s

    public ThermalBath() {
    }

    protected double computeHeat(Connection solution, double seconds) {
        // Heat capacity in kJ/K, on the same basis the solution uses to turn heat into degrees.
        double capacity = MolarityCalculator.compute(solution) * DensityCalculator.compute(solution)
                * SpecificHeat.getValue() / 1000;
        // An empty solution (NaN density) or one with no moles exchanges no heat.
        if (!(capacity > 0)) {
            return 0.0;
        }
        // In t seconds, the fraction 1 - exp(-t/120) of the gap closes. It never exceeds 1, so
        // there is no overshoot. For example, 60 s closes about 39% of the gap.
        return (ROOM_TEMPERATURE - solution.getTemperature()) * capacity
                * (1 - Math.exp(-seconds / TIME_CONSTANT));
    }
}
