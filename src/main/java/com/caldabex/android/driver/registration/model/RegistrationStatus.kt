/*
 * Models the registration form served to the client: its version, a base count for pages, and the
 * questions, each holding its possible answers. The outer class is not Parcelable, but Question
 * and Answer are; each writes its fields in a fixed order that its CREATOR reads back. Equality,
 * hashing and toString are written out by hand for all three types.
 */
package com.caldabex.android.driver.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegistrationStatus(
    var version: String? = null
) {

    /**
     * Private, with no setter outside this class, yet equals, hashCode and pages depend on it;
     * with count 4, pages is 7.
     */
    private var count: Int = 0
    var questions: MutableList<Question>? = null

    // The form's own count plus three more pages
    val pages: Int
        get() = count + 3

    /**
     * A generated data class equals would look only at constructor parameters; this one also
     * compares count and questions, which are declared in the body.
     */
    override fun equals(other: Any?) =
        if (this !== other) other is RegistrationStatus
                && version == other.version
                && count == other.count
                && questions == other.questions
        else true

    override fun hashCode(): Int {
        var result = version?.hashCode() ?: 0
        result = 31 * result + count
        result = 31 * result + (questions?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "RegistrationForm(" +
                "version=$version, " +
                "count=$count, " +
                "questions=$questions)"

    data class Question(
        val key: String,
        val title: String,
        val section: Int,
        @SerializedName("multiple_choice")
        val isMultipleChoice: Boolean,
        val answers: List<Answer>
    ) : Parcelable {

        override fun describeContents() = 0

        override fun equals(other: Any?) =
            if (this !== other) other is Question
                    && key == other.key
                    && title == other.title
                    && section == other.section
                    && isMultipleChoice == other.isMultipleChoice
                    && answers == other.answers
            else true

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + section
            result = 31 * result + (if (isMultipleChoice) 1 else 0)
            result = 31 * result + answers.hashCode()
            return result
        }

        override fun toString() =
            "Question(" +
                    "key=$key, " +
                    "title=$title, " +
                    "section=$section, " +
                    "isMultipleChoice=$isMultipleChoice, " +
                    "answers=$answers)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeString(title)
            dest.writeInt(section)
            // The flag is stored as the int 1 or 0, and CREATOR turns it back with != 0, so any
            // non-zero value would read as true.
            dest.writeInt(if (isMultipleChoice) 1 else 0)
            // The answer count comes before the answers so that CREATOR's repeat loop reads
            // exactly that many. For example, three answers write 3 and then three key, text, icon
            // triples.
            dest.writeInt(answers.size)
            answers.forEach { it.writeToParcel(dest, 0) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Question> {
                // key and title use !! because writeToParcel writes them from non-null properties.
                // section and the multiple-choice flag follow in write order.
                override fun createFromParcel(source: Parcel) =
                    Question(
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt(),
                        source.readInt() != 0,
                        mutableListOf<Answer>().apply {
                            repeat(source.readInt()) {
                                add(Answer.CREATOR.createFromParcel(source))
                            }
                        }
                    )

                override fun newArray(size: Int) = arrayOfNulls<Question>(size)
            }
        }
    }

    data class Answer(
        val key: String,
        val text: String,
        val icon: String?
    ) : Parcelable {

        override fun describeContents() = 0

        override fun equals(other: Any?) =
            if (this !== other) other is Answer
                    && key == other.key
                    && text == other.text
                    && icon == other.icon
            else true

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + (icon?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "Answer(key=$key, text=$text, icon=$icon)"

        /**
         * icon may be null: writeString accepts null, and CREATOR reads it back with a plain
         * readString, while key and text are forced non-null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeString(text)
            dest.writeString(icon)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Answer> {
                override fun createFromParcel(source: Parcel) =
                    Answer(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()
                    )

                override fun newArray(size: Int) = arrayOfNulls<Answer>(size)
            }
        }
    }
}
