/*
 * Hands string resource recipe8 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori8 extends RecipeActivity {
    public Khicori8() {
        super(R.string.recipe8);
    }
}
