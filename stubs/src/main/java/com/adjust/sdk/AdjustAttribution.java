// Stand-in for the Adjust SDK: an attribution (where the install came from).
package com.adjust.sdk;

public class AdjustAttribution {
    public String campaign;
    public String creative;
}
