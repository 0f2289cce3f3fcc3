/*
 * Hands string resource recipe13 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori13 extends RecipeActivity {
    public Khicori13() {
        super(R.string.recipe13);
    }
}
