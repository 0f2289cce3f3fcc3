package com.bm.soft.khicorirecipe;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * A recipe screen: its title comes from the manifest's label, its text from strings.xml.
 */
public class RecipeActivity extends AppCompatActivity {
    private final int recipeText;

    RecipeActivity(int recipeText) {
        this.recipeText = recipeText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(recipeText);
        setContentView(textView);
    }
}
