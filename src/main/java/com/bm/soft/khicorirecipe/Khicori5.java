/*
 * Hands string resource recipe5 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori5 extends RecipeActivity {
    public Khicori5() {
        super(R.string.recipe5);
    }
}
