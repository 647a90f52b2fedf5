/*
 * Guards the options screen with a password. The typed text is compared with the options password
 * held by GlobalVariables: a match opens OptionsActivity and a mismatch shows an alert. Back
 * returns to the main screen.
 */
package ie.dallatix.hhstocktrack;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ie.dallatix.hhstocktrack.controller.GlobalVariables;

public class OptionsPasswordActivity extends AppCompatActivity {
    private Button btnOptions;
    private Button btnBack;
    private EditText txtInput;
    /**
     * Kept so the click listener and the dialog runnable can reach the activity as a Context.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options_password);
        context = this;

        btnOptions = findViewById(R.id.btnOptionsPasswordOptions);
        btnBack = findViewById(R.id.btnOptionsPasswordBack);
        txtInput = findViewById(R.id.txtOptionsPasswordInput);

        setUpButtons();
    }

    private void setUpButtons()
    {
        btnOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered text must equal the stored options password exactly. The comparison
                // is case-sensitive and nothing is trimmed.
                if (txtInput.getText().toString().equals(new GlobalVariables(context).getOptionsPassword()))
                {
                    // This screen is not finished, so it stays below the options screen on the
                    // back stack.
                    Intent activityChangeIntent = new Intent(OptionsPasswordActivity.this, OptionsActivity.class);
                    OptionsPasswordActivity.this.startActivity(activityChangeIntent);
                }
                else
                {
                    // The typed text is left in place, so it can be corrected and tried again.
                    showAlert("Wrong Password");
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(OptionsPasswordActivity.this, MainActivity.class);
                OptionsPasswordActivity.this.startActivity(activityChangeIntent);
            }
        });
    }

    private void showAlert(final String message)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Not cancelable, so only OK closes it; OK has no further effect.
                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    private void showToast(final String message)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast =Toast.makeText(context, message, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
