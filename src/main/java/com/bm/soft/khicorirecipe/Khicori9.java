/*
 * Hands string resource recipe9 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori9 extends RecipeActivity {
    public Khicori9() {
        super(R.string.recipe9);
    }
}
