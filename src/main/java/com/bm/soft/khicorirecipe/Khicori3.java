/*
 * Hands string resource recipe3 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori3 extends RecipeActivity {
    public Khicori3() {
        super(R.string.recipe3);
    }
}
