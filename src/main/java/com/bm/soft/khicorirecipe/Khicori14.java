/*
 * Hands string resource recipe14 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori14 extends RecipeActivity {
    public Khicori14() {
        super(R.string.recipe14);
    }
}
