package com.belnerel.playeriptvsolutions.Models.Language;

/**
 * One language of the activation answer's languages[]: its code ("en"), name and texts.
 */
public class Language {

    public String code;
    public String name;
    /**
     * Holds the screens' texts. It stays null when the answer has no "words" key.
     */
    public Words words;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Words getWords() {
        return words;
    }
}
