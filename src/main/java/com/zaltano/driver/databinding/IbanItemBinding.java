/*
 * Binds the iban_item layout to typed fields: the CardView root plus one LinearLayoutCompat and
 * three text views. Both inflate methods end in bind. It checks each child in turn and either
 * builds the binding or throws with the resource name of the first missing id. The root is exposed
 * twice, as getRoot and as the public cardItems field, which refer to the same object.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class IbanItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardItems;

  @NonNull
  public final LinearLayoutCompat layForChangeBG;

  @NonNull
  public final AppCompatTextView tvBankName;

  @NonNull
  public final AppCompatTextView tvIbanName;

  @NonNull
  public final AppCompatTextView tvIbanNum;

  private IbanItemBinding(@NonNull CardView rootView, @NonNull CardView cardItems,
      @NonNull LinearLayoutCompat layForChangeBG, @NonNull AppCompatTextView tvBankName,
      @NonNull AppCompatTextView tvIbanName, @NonNull AppCompatTextView tvIbanNum) {
    this.rootView = rootView;
    this.cardItems = cardItems;
    this.layForChangeBG = layForChangeBG;
    this.tvBankName = tvBankName;
    this.tvIbanName = tvIbanName;
    this.tvIbanNum = tvIbanNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IbanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IbanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, while attaching is left to addView
    // below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.iban_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IbanItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The root itself serves as cardItems, so no lookup happens for it. The cast runs before any
      // child lookup, so a root that is not a CardView throws ClassCastException before a missing
      // child could be reported.
      CardView cardItems = (CardView) rootView;

      // From here on, a null result breaks out with id set to the view that failed. For example,
      // if tvIbanName is missing, layForChangeBG and tvBankName are found first and the message
      // names tvIbanName.
      id = R.id.layForChangeBG;
      LinearLayoutCompat layForChangeBG = ViewBindings.findChildViewById(rootView, id);
      if (layForChangeBG == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      AppCompatTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvIbanName;
      AppCompatTextView tvIbanName = ViewBindings.findChildViewById(rootView, id);
      if (tvIbanName == null) {
        break missingId;
      }

      id = R.id.tvIbanNum;
      AppCompatTextView tvIbanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIbanNum == null) {
        break missingId;
      }

      // rootView and cardItems are passed as the same view, so changing the card through either
      // field affects the single root returned by getRoot.
      return new IbanItemBinding((CardView) rootView, cardItems, layForChangeBG, tvBankName,
          tvIbanName, tvIbanNum);
    }
    // Reached only through a break, so id names the first child in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
