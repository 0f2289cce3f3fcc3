/*
 * Hands string resource recipe4 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori4 extends RecipeActivity {
    public Khicori4() {
        super(R.string.recipe4);
    }
}
