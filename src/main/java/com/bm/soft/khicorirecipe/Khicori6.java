/*
 * Hands string resource recipe6 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori6 extends RecipeActivity {
    public Khicori6() {
        super(R.string.recipe6);
    }
}
