/*
 * Hands string resource recipe12 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori12 extends RecipeActivity {
    public Khicori12() {
        super(R.string.recipe12);
    }
}
