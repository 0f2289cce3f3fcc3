/*
 * Hands string resource recipe2 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori2 extends RecipeActivity {
    public Khicori2() {
        super(R.string.recipe2);
    }
}
