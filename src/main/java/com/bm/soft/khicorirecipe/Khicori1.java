/*
 * Hands string resource recipe1 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori1 extends RecipeActivity {
    public Khicori1() {
        super(R.string.recipe1);
    }
}
