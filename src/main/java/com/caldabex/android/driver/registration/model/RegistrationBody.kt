/*
 * Carries a registration submission: form version, answered questions, company VAT number, name
 * and phone, address and user. Gson serializes it to JSON, and it travels between components as a
 * parcel. Each nested type writes and reads itself in line, so the write order here, counts
 * included, must mirror the order in CREATOR. clientId is a constant sent as origin but left out
 * of equals, hashCode, toString and the parcel.
 */
package com.caldabex.android.driver.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RegistrationBody(
    var version: String = "",
    var questions: MutableList<PostQuestion> = mutableListOf(),
    @SerializedName("vat_number")
    var vat: String = "",
    @SerializedName("name")
    var company: String = "",
    var phone: String = "",
    var address: Address = Address(),
    var user: RegistrationUser = RegistrationUser()
) : Parcelable {

    /**
     * Not parcelled: the copy made by CREATOR gets this value back from the initializer.
     */
    @SerializedName("origin")
    private val clientId = "com.caldabex.android.driver"

    override fun describeContents() = 0

    override fun equals(other: Any?) =
        if (this !== other) other is RegistrationBody
                && version == other.version
                && questions == other.questions
                && vat == other.vat
                && company == other.company
                && phone == other.phone
                && address == other.address
                && user == other.user
        else true

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + questions.hashCode()
        result = 31 * result + vat.hashCode()
        result = 31 * result + company.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + user.hashCode()
        return result
    }

    override fun toString() =
        "ApiPostRegistrationFormBody(" +
                "version=$version, " +
                "questions=$questions, " +
                "vat=$vat, " +
                "company=$company, " +
                "phone=$phone, " +
                "address=$address, " +
                "user=$user)"

    /**
     * questions are written as a count followed by each item. For example, two questions give the
     * int 2 and then two key-and-list records, which tells CREATOR how many to read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeInt(questions.size)
        questions.forEach { it.writeToParcel(dest, 0) }
        dest.writeString(vat)
        dest.writeString(company)
        dest.writeString(phone)
        address.writeToParcel(dest, 0)
        user.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegistrationBody> {
            // The !! on the string reads holds because writeToParcel writes these fields from
            // non-null properties. An empty question list arrives as count 0 and yields an empty
            // list.
            override fun createFromParcel(source: Parcel) = RegistrationBody(
                source.readString()!!,
                mutableListOf<PostQuestion>().apply {
                    repeat(source.readInt()) {
                        add(PostQuestion.CREATOR.createFromParcel(source))
                    }
                },
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                Address.CREATOR.createFromParcel(source),
                RegistrationUser.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int) = arrayOfNulls<RegistrationBody>(size)
        }
    }

    /**
     * One submitted answer set: the question key and the answer strings chosen for it. Its fields
     * are private and leave the object only through JSON, equals, toString and the parcel.
     */
    class PostQuestion(
        private val key: String,
        private val answers: List<String>
    ) : Parcelable {

        override fun describeContents() = 0

        override fun equals(other: Any?) = if (this !== other) other is PostQuestion
                && key == other.key
                && answers == other.answers
        else true

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + answers.hashCode()
            return result
        }

        override fun toString() =
            "PostQuestion(key=$key, answers=$answers)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeStringList(answers)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PostQuestion> {
                // writeStringList and createStringArrayList form a matching pair. The list comes
                // back as an ArrayList, which still equals the original List by content.
                override fun createFromParcel(source: Parcel) = PostQuestion(
                    source.readString()!!,
                    source.createStringArrayList()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<PostQuestion>(size)
            }
        }
    }
}
