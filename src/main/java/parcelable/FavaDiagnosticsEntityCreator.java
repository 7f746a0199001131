package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

import safeparcel.ParcelReader;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String text = null;
        int firstValue = 0;
        int secondValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    } else {
                        secondValue = ParcelReader.readIntField(parcel, header);
                        continue;
                    }
                } else {
                    text = ParcelReader.readStringField(parcel, header);
                    continue;
                }
            } else {
                firstValue = ParcelReader.readIntField(parcel, header);
                continue;
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new FavaDiagnosticsEntity(firstValue, secondValue, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FavaDiagnosticsEntity[size];
    }
}
