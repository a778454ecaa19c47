/*
 * Wraps one language row's binding so LanguageAdapter can reach its views, using the binding's
 * root cast to ConstraintLayout as the item view.
 */
package app.language

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemLangBinding

class LanguageViewHolder(val binding: ItemLangBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
