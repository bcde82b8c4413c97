package model;

import java.util.Objects;

/**
 * One phrase: the title in the reader's language, its translation, the optional pin (the
 * reading) and the name of its audio file in assets. Equal by value, so favourites read back from
 * JSON match the list's entries.
 */
public class WordEntry {

    public String title;
    public String translation;
    public String pin;
    public String audio;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WordEntry)) {
            return false;
        }
        WordEntry other = (WordEntry) o;
        return Objects.equals(title, other.title) && Objects.equals(translation, other.translation)
                && Objects.equals(pin, other.pin) && Objects.equals(audio, other.audio);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, translation, pin, audio);
    }
}
