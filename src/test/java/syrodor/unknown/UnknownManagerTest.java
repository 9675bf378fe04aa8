/*
 * Tests how UnknownManager answers a request of name, type and range. It answers from name,value
 * data when the name is listed, and otherwise with a random value in the range. Unreadable data
 * counts as no data, and a drawn value is kept for later requests of the same name.
 */
package syrodor.unknown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class UnknownManagerTest {

    @After
    public void reset() {
        // Both calls run after every test, so data set or values drawn in one test don't carry
        // into the next.
        UnknownManager.setData(null);
        UnknownManager.clear();
    }

    private static void assertInRange(String value) {
        int v = Integer.parseInt(value);
        assertTrue(value, v >= 3 && v <= 6);
    }

    @Test
    public void plainDataGivesTheValueForTheName() {
        // With this data y gives 7 and x gives 5, though 5 lies outside x's requested range of 0
        // to 1, so a listed value wins over the range.
        UnknownManager.setData("u, x,5 ,y,7");
        assertEquals("7", UnknownManager.lookupValue("y,int,1,10"));
        assertEquals("5", UnknownManager.lookupValue("x,double,0,1"));
    }

    @Test(timeout = 5000)
    public void aNameNotInTheDataGetsARandomValueInItsRange() {
        assertInRange(UnknownManager.lookupValue("z,int,3,6"));
        // Equal bounds of 0 and 0 leave only one possible value, exactly 0.
        assertEquals("equal bounds of 0", 0, Double.parseDouble(UnknownManager.lookupValue("zero,double,0,0")), 1e-300);
        UnknownManager.setData("u,x,5");
        // Bounds given high first, 6 then 3, still yield a value from 3 to 6, and the extra
        // trailing field doesn't stop the lookup.
        String w = UnknownManager.lookupValue("w,int,6,3,n");
        assertInRange(w);
        // A second request for w with another type and range returns the value drawn the first
        // time.
        assertEquals("the same unknown keeps its value", w, UnknownManager.lookupValue("w,double,0,1000"));
    }

    @Test
    public void cipherTextThatCannotBeDecryptedIsIgnored() {
        // Neither this hex string nor non-hex text yields usable data, so each lookup falls back
        // to a random value in 3 to 6.
        UnknownManager.setData("00112233445566778899");
        assertInRange(UnknownManager.lookupValue("x,int,3,6"));
        UnknownManager.setData("not hex at all");
        assertInRange(UnknownManager.lookupValue("x,int,3,6"));
    }
}
