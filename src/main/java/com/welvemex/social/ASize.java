/*
 * Sends a typed message as raw text over a TCP socket to a host and port the user enters. A click
 * on the connect button reads the message and port on the UI thread and clears the input. A new
 * background thread then opens the socket, writes and flushes the text, and closes the socket.
 * Nothing is read back from the peer.
 */
package com.welvemex.social;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class ASize extends Activity {
    EditText editTextAddress, editTextPort,editMessage;
    android.widget.Button  buttonConnect,buttonClear;
    TextView response;
    int port=0;
    private PrintWriter printwriter;
    String message,response1;
    private Socket client;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa);
        editTextAddress = (EditText)findViewById(R.id.addressEditText);
        editTextPort = (EditText)findViewById(R.id.portEditText);
        editMessage = (EditText)findViewById(R.id.msgEditText);
        buttonConnect = (android.widget.Button)findViewById(R.id.connectButton);
        buttonClear = (android.widget.Button)findViewById(R.id.clearButton);
        response = (TextView)findViewById(R.id.responseTextView);
        buttonConnect.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The message is captured before the box is cleared, so the background thread
                // sends the text exactly as typed.
                message=editMessage.getText().toString();
                // An empty or non-numeric port, such as "abc", makes parseInt throw, and the click
                // ends with the message still in the box and no connection made.
                try {
                    port=Integer.parseInt(editTextPort.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                editMessage.setText("");
                // Each click gets its own thread, because network calls on the main thread throw
                // NetworkOnMainThreadException.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            client = new Socket(editTextAddress.getText().toString(), port);
                            printwriter = new PrintWriter(client.getOutputStream());
                            printwriter.write(message);
                            // The flush pushes the buffered text out before the writer and the
                            // socket are closed. Connection and write errors are only printed, and
                            // the user gets no feedback.
                            printwriter.flush();
                            printwriter.close();
                            client.close();

                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }
}
