/*
 * Answers questions about a serialized solution. getProperty deserializes the string through
 * SolutionSerializer and returns one named property as text. checkProperty parses that text as a
 * number and tests it against an open range. mixAndCheckProperty pours a located solution into a
 * deserialized stock and runs checkProperty on the result. Every call deserializes afresh, so no
 * state is shared between calls, and most failures come back as null or false rather than as
 * exceptions.
 */
package syrodor.vlab.stubs;

import syrodor.solution.Connection;
import syrodor.solution.Sample;
import syrodor.util.TextFormat;
import syrodor.widgets.elements.Check;

public class SolutionTester {

  private SolutionTester() { }
  
  /**
   * Both bounds are exclusive: with min 7.0 and max 16.0, a pH of 7.0 gives false and 7.01 gives
   * true. A null or non-numeric property value makes Double.valueOf throw, which is caught and
   * reported as false.
   */
  public static boolean checkProperty(String serializedSolution,
                                      String property, 
                                      double min,
                                      double max) {
    Check.check(serializedSolution != null);
    Check.check(property != null);
    
    String s = getProperty(serializedSolution, property);
    try {
      double d;
      return (((d = Double.valueOf(s).doubleValue()) > min)
              && (d < max));
    } catch(Exception ex) {
      return false;
    }
  }

  /**
   * Returns null for an unknown property name, a string that cannot be deserialized, or an index
   * out of range. For indexed properties, the text between the opening bracket and the last
   * character is taken, so the trailing ']' is assumed rather than checked.
   */
  public static String getProperty(String serializedSolution,
                                   String property) {
    Check.check(serializedSolution != null);
    Check.check(property != null);
    
    Connection solution = 
      SolutionSerializer.deserializeSolution(serializedSolution);
    if(solution != null) {
      if(property.equals("name")) {
        return solution.getName();
      }
      else if(property.equals("description")) {
        return solution.getTitle();
      }
      else if(property.equals("temperature")) {
        return new Double(solution.getTemperature()).toString();
      }      
      else if(property.equals("volume")) {
        return new Double(solution.getTotalVolume()).toString();
      }      
      else if(property.equals("vessel")) {
        return solution.getVessel().getName();
      }        
      else if(property.equals("ph")) {
        // pH is computed from the concentration of the sample at index 1 as -log10(c), by dividing
        // natural logarithms; for example, c = 0.001 gives 3.0.
        double ph = -1.0
          * Math.log(solution.getSpecies(1).getConcentration())
          / Math.log(10);
        // truncate to two decimals
        ph = ((int)(ph * 100)) / 100.0;
        return new Double(ph).toString();
      }
      else if(property.equals("speciesCount")) {
        return new Integer(solution.getSpeciesCount()).toString();
      }
      else if(property.startsWith("speciesName[")) {
        // 12 is the length of "speciesName[", so "speciesName[3]" yields "3". Unlike
        // speciesConcentration, a non-numeric index here ends in null rather than a lookup by
        // name.
        String which = property.substring(12, property.length() - 1);
        int i;
        // first, assume which is a number
        try {
          if((i = Integer.valueOf(which).intValue()) > -1
             && i < solution.getSpeciesCount()) {
            return TextFormat.stripSubSupTags(solution.getSpecies(i).
                                              getSpecies().getName());
          }
          else {
            return null;
          }
        }
        catch(Exception ex) { return null; }
      }
      else if(property.startsWith("speciesConcentration[")) {
        // 21 is the length of "speciesConcentration[", so "speciesConcentration[0]" yields "0".
        String which = property.substring(21, property.length() - 1);
        try {
          int i;
          if((i = Integer.valueOf(which).intValue()) > -1
             && i < solution.getSpeciesCount()) {
            double concentration = solution.getSpecies(i).getConcentration();
            return new Double(concentration).toString();
          }
          else {
            return null;
          }
        }
        // assume which is a species name
        catch(NumberFormatException ex) {
          // Names are compared after stripping sub/superscript tags, which is the same form
          // speciesName returns, and the first match wins.
          for(int i = 0; i < solution.getSpeciesCount(); i++) {
            Sample sample = solution.getSpecies(i);
            String name = sample.getSpecies().getName();
            if((TextFormat.stripSubSupTags(name)).equals(which)) {
              double concentration = sample.getConcentration();
              return new Double(concentration).toString();
            }
          }
          return null;
        }
        
      }
      else {
        return null;
      }
    }
    else
      return null;
  }

  /**
   * Neither the caller's string nor the stored pour-from solution is changed: the stock is rebuilt
   * from its text and the other solution is cloned. A null amount means that solution is used
   * whole. If extract throws, the error is ignored and the solution is also used whole.
   */
  public static boolean mixAndCheckProperty(String stockSolutionSrc,
                                            Double amountToPourInto, 
                                            String pourFromLocationType,
                                            String pourFromLocation,
                                            Double amountToPourFrom,
                                            String property, 
                                            double min,
                                            double max) {
    Check.check(stockSolutionSrc != null);
    Check.check(pourFromLocationType != null);    
    Check.check(pourFromLocation != null);
    Check.check(property != null);
    Connection  stockSolution = 
      SolutionSerializer.deserializeSolution(stockSolutionSrc);
    Connection pourFromSolution =
      VLabStub.findSolution(pourFromLocationType, pourFromLocation);

    if((stockSolution == null) || (pourFromSolution == null))
      return false;
    // The realm hands out its stored solution, so only a copy is extracted from and poured.
    pourFromSolution = (Connection)pourFromSolution.clone();

    if(amountToPourInto != null) {
      try {
        stockSolution = stockSolution.extract(amountToPourInto.doubleValue());
      }
      catch(Exception ex) { }
    }
    if(amountToPourFrom != null) {
      try {
        pourFromSolution = 
          pourFromSolution.extract(amountToPourFrom.doubleValue());
      }
      catch(Exception ex) { }
    }
    
    // extract may return null, in which case the check fails with false.
    if((stockSolution == null) || (pourFromSolution == null))
      return false;
    
    try {
      // The whole of the possibly reduced pour-from solution goes into the stock. The mixture is
      // then serialized and given to checkProperty, so the property is read from a deserialized
      // copy of the mixture.
      stockSolution.pourInto(pourFromSolution, 
                             pourFromSolution.getTotalVolume());
      return 
        checkProperty(SolutionSerializer.serializeSolution(stockSolution),
                      property, min, max);
    }
    catch(Exception ex) {
      return false;
    }
  }
  
}
