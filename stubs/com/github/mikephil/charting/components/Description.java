// Stand-in for a bar-chart library's description label (library not served).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
