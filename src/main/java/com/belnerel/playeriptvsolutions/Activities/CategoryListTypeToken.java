/*
 * Keeps the full generic type of an ArrayList of Category objects at runtime so that Gson can
 * rebuild such lists from JSON.
 */
package com.belnerel.playeriptvsolutions.Activities;

import com.google.gson.reflect.TypeToken;
import com.belnerel.playeriptvsolutions.Models.Category;

import java.util.ArrayList;

class CategoryListTypeToken extends TypeToken<ArrayList<Category>> {
}
