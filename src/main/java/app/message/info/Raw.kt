package app.message.info

import androidx.datastore.preferences.protobuf.m_2

class Raw(val value: String) : m_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Raw) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Raw(value=$value)"
    }


}
