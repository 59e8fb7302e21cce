package com.zenvetec.sara777sh;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenvetec.sara777sh.ZENVETECAdapter.MessageRVAdapter;
import com.zenvetec.sara777sh.model.MessageModel;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Support chat screen: the user picks a canned question from a spinner, it is shown as a user
 * message, and the bot's reply or an error text is appended below it.
 */
public class ZENVETECSupport extends AppCompatActivity {

    // creating a variable for our recycler view,
    // spinner, image button and volley request queue.
    private RecyclerView chatsRV;
    private Spinner userMsgSpinner;
    private ImageButton sendMsgIB;
    private RequestQueue mRequestQueue;

    // creating a new array list and initializing it.
    private ArrayList<MessageModel> messageModalArrayList;

    /**
     * Sender tags stored with each MessageModel, so user and bot messages can be told apart.
     */
    private final String USER_KEY = "user";
    private final String BOT_KEY = "Tellpals Bot";

    private MessageRVAdapter messageRVAdapter;
    private boolean isDataload = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        chatsRV = findViewById(R.id.idRVChats);
        userMsgSpinner = findViewById(R.id.idEdtMessage);

        SharedPreferences sh
                = getSharedPreferences("ZENVETECLogin", MODE_PRIVATE);

        Set<String> questions = sh.getStringSet("questions", null);
        // The extra slot is for the "Select Query" placeholder, which must stay at index 0.
        ArrayList<String> arrayList = new ArrayList<>(questions.size() + 1);
        // Position 0 is a placeholder that never sends, so picking it, or the spinner's first
        // automatic selection, does nothing.
        arrayList.add("Select Query");
        arrayList.addAll(questions);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ZENVETECSupport.this, android.R.layout.simple_spinner_item, arrayList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item_deisgn);

        userMsgSpinner.setAdapter(arrayAdapter);

        // initializing our volley
        // request queue variable.
        mRequestQueue = Volley.newRequestQueue(ZENVETECSupport.this);

        // on below line we are clearing our cache.
        mRequestQueue.getCache().clear();

        // creating a new array list and initializing it.
        messageModalArrayList = new ArrayList<>();
        Log.d("list is",arrayList.toString());
        userMsgSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any real question is sent, then the spinner is reset to 0. The reset fires this
                // listener again with the placeholder, which this check ignores, so each pick
                // sends only once.
                if(!adapterView.getSelectedItem().toString().equals("Select Query")){
                    sendMessage(adapterView.getSelectedItem().toString());
                    userMsgSpinner.setSelection(0);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // on below line we are initializing our message adapter

        messageRVAdapter = new MessageRVAdapter(messageModalArrayList, ZENVETECSupport.this);

        // on below line we are creating a variable for our layout manager.
        LinearLayoutManager manager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);

        // on below line we are setting layout
        // manager to our recycler view.
        manager.setStackFromEnd(true);
        chatsRV.setLayoutManager(manager);

        // on below line we are setting
        // adapter to our recycler view.
        chatsRV.setAdapter(messageRVAdapter);

    }

    private void sendMessage(String s) {
        // The prompt text is hidden once the first message is sent and stays hidden.
        TextView textView = findViewById(R.id.query);
        textView.setVisibility(View.GONE);
        messageModalArrayList.add(new MessageModel(s, USER_KEY));
        messageRVAdapter.notifyDataSetChanged();

        // A fresh layout manager with stackFromEnd keeps the newest message pinned to the bottom
        // of the list.
        LinearLayoutManager manager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);
        manager.setStackFromEnd(true);
        chatsRV.setLayoutManager(manager);

        // below line is the url for sending message to our bot.
        String url = "http://api.brainshop.ai/get?bid=YOUR_BOT_ID&key=YOUR_API_KEY&uid=[uid]&msg=" + Uri.encode(s);

        // on below line we are calling a json
        // request method to send the message to our bot.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // in on response method we are extracting data
                    // from json response and adding this response to our array list.
                    String botResponse = response.getString("cnt");
                    messageModalArrayList.add(new MessageModel(botResponse, BOT_KEY));

                    LinearLayoutManager manager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);
                    // on below line we are setting layout
                    // manager to our recycler view.
                    manager.setStackFromEnd(true);
                    chatsRV.setLayoutManager(manager);

                    // notifying our adapter as data changed.
                    messageRVAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    // handling json exception.
                    e.printStackTrace();
                    messageModalArrayList.add(new MessageModel("No response", BOT_KEY));
                    messageRVAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error handling.
                messageModalArrayList.add(new MessageModel("No Internet Connection", BOT_KEY));
                messageRVAdapter.notifyDataSetChanged();

                // String.valueOf turns a null error message into "null", so Log.d never gets null.
                Log.d("abc", String.valueOf(error.getMessage()));
            }
        });

        // to send the data to our API we are calling a method
        // to add our request to the queue.
        mRequestQueue.add(jsonObjectRequest);

    }
}
