/*
 * Activity whose one button starts a system print job. onCreate inflates the layout and wires the
 * button, and each click calls doPrint. doPrint gets PrintManager, shows a toast and submits a job
 * rendered by MyPrintDocumentAdapter.
 */
package com;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintManager;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.welvemex.social.R;

public class Printer extends AppCompatActivity {

    private Button button_connect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_1);

        button_connect=(Button)findViewById(R.id.button_connect);
        button_connect.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {

                doPrint();
            }
        });
    }
    /**
     * Requires API 19 because PrintManager exists only from KitKat. Each call submits a separate
     * job.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void doPrint() {
        PrintManager printManager = (PrintManager)Printer.this.getSystemService(Context.PRINT_SERVICE);
        Toast.makeText(this,"Printer called",Toast.LENGTH_LONG).show();
        // The job name is the app_name string resource followed by " Document".
        String jobName = this.getString(com.razorpay.R.string.app_name) + " Document";
        // Passing null print attributes leaves page size, orientation and similar settings to the
        // system print dialog.
        printManager.print(jobName,new MyPrintDocumentAdapter(Printer.this),null);

    }
}
