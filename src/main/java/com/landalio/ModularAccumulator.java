/*
 * Sums a double array and divides it by a caller-given divisor, reading and possibly rewriting
 * static counters shared by all instances.
 */
package com.landalio;

public class ModularAccumulator {
    
    public static int counterA = 1;
    public static int counterB = 41;
    public static int lastRemainder;
    
    public static int resetValue() { return 27; }
    public static int modulus() { return 2; }
    
    public double normalizedSum(double[] numbers, double divisor) {
        double total = 0;

        for (int i = 0; i < numbers.length; i++) {
            total += numbers[i];
            
            // Updates the shared counters; has no effect on the returned value
            int product = (counterA + counterB) * counterB % modulus();
            if (product != lastRemainder) {
                counterB = resetValue();
                lastRemainder = 11;
            }
        }

        // A zero divisor yields infinity or NaN, not an exception; for example, {2, 4} over 2
        // gives 3.0.
        return total / divisor;
    }
}
