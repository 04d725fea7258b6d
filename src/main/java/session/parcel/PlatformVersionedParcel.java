/*
 * Reads and writes versioned fields on an Android Parcel, each framed by a size int and a field id
 * int. n() marks where a field starts and writes placeholders, and patchSize() fills in the
 * previous field's size once the next field begins. Reading with h() walks frames from mStart
 * toward mEnd, jumping by each size until the requested id is found. a() opens a nested parcel
 * over the same Parcel, bounded by the current field.
 */
package session.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.h_2;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class PlatformVersionedParcel extends VersionedParcel {
    public int mCurrentFieldId;
    public int mCurrentPosition;
    public final int mEnd;
    public final String mIndent;
    public int mLastFieldId;
    public final Parcel mParcel;
    /**
     * Field id to the Parcel position of that field's size slot, so patchSize can go back and
     * write the size.
     */
    public final SparseIntArray mPositionLookup;
    public final int mStart;

    public PlatformVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.a_2<String, Method>(), new androidx.collection.a_2<String, Method>(), new androidx.collection.a_2<String, Class>());
    }

    public PlatformVersionedParcel(Parcel parcel, int start, int end, String indent, androidx.collection.a_2<String, Method> methodCache, androidx.collection.a_2<String, Method> otherMethodCache, androidx.collection.a_2<String, Class> classCache) {
        super(methodCache, otherMethodCache, classCache);
        this.mPositionLookup = new SparseIntArray();
        // -1 means no field has been read or written yet; patchSize does nothing while
        // mLastFieldId is negative.
        this.mCurrentFieldId = -1;
        this.mLastFieldId = -1;
        this.mParcel = parcel;
        this.mStart = start;
        this.mEnd = end;
        this.mCurrentPosition = start;
        this.mIndent = indent;
    }

    @Override
    public final PlatformVersionedParcel a() {
        // The child starts at the current position and ends where the current field ends; if no
        // field has been read yet, it inherits this parcel's end.
        return new PlatformVersionedParcel(this.mParcel, this.mParcel.dataPosition(), this.mCurrentPosition == this.mStart ? this.mEnd : this.mCurrentPosition, h_2.g(new StringBuilder(), this.mIndent, "  "), this.a, this.b, this.c);
    }

    @Override
    public final boolean e() {
        return this.mParcel.readInt() != 0;
    }

    @Override
    public final byte[] f() {
        Parcel parcel = this.mParcel;
        int length = parcel.readInt();
        // A negative length, which p() writes for a null array, reads back as null.
        if (length < 0) {
            return null;
        }
        byte[] bArr = new byte[length];
        parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public final CharSequence g() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.mParcel);
    }

    @Override
    public final boolean h(int i) {
        while (this.mCurrentPosition < this.mEnd) {
            int fieldId = this.mCurrentFieldId;
            if (fieldId == i) {
                return true;
            }
            // A current id ordering past the requested one ends the search without consuming more
            // frames.
            if (String.valueOf(fieldId).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            // Reads the next frame's size and id, then advances by size, which covers both ints
            // and the data. The Parcel is left just after the id, ready for the value.
            this.mParcel.setDataPosition(this.mCurrentPosition);
            int size = this.mParcel.readInt();
            this.mCurrentFieldId = this.mParcel.readInt();
            this.mCurrentPosition += size;
        }
        return this.mCurrentFieldId == i;
    }

    @Override
    public final int i() {
        return this.mParcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T k() {
        return this.mParcel.readParcelable(PlatformVersionedParcel.class.getClassLoader());
    }

    @Override
    public final String l() {
        return this.mParcel.readString();
    }

    @Override
    public final void n(int i) {
        // The previous field is closed first, since its size is known only now that this one
        // begins; the final field's size is written only when patchSize runs again.
        patchSize();
        this.mLastFieldId = i;
        this.mPositionLookup.put(i, this.mParcel.dataPosition());
        r(0);
        r(i);
    }

    @Override
    public final void o(boolean z) {
        this.mParcel.writeInt(z ? 1 : 0);
    }

    @Override
    public final void p(byte[] bArr) {
        Parcel parcel = this.mParcel;
        if (bArr != null) {
            parcel.writeInt(bArr.length);
            parcel.writeByteArray(bArr);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public final void q(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.mParcel, 0);
    }

    @Override
    public final void r(int i) {
        this.mParcel.writeInt(i);
    }

    @Override
    public final void t(Parcelable parcelable) {
        this.mParcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void u(String str) {
        this.mParcel.writeString(str);
    }

    public final void patchSize() {
        int i = this.mLastFieldId;
        if (i >= 0) {
            int fieldStart = this.mPositionLookup.get(i);
            int current = this.mParcel.dataPosition();
            this.mParcel.setDataPosition(fieldStart);
            // Size spans from the size slot to the current position; a field started at 100 with
            // the position now at 120 gets 20, which includes its 8 bytes of size and id.
            this.mParcel.writeInt(current - fieldStart);
            this.mParcel.setDataPosition(current);
        }
    }
}
