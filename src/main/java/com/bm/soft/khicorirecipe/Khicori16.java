/*
 * Hands string resource recipe16 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori16 extends RecipeActivity {
    public Khicori16() {
        super(R.string.recipe16);
    }
}
