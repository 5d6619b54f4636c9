// Stand-in for the Odeeo audio ads SDK (not the real SDK): what an impression paid (0 here).
package io.odeeo.sdk.callbackData;

public class ImpressionData {
    private final double payableAmount;

    public ImpressionData(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public double getPayableAmount() {
        return payableAmount;
    }
}
