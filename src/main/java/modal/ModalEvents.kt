package modal

import kotlinx.coroutines.flow.Flow

interface ModalEvents {
    /**
     * Sealed, so a when over Event needs no else branch while Dismissed is its only case.
     */
    sealed class Event {
        /**
         * Evento disparado cuando el Modal es cerrado por el usuario.
         * */
        object Dismissed : Event()
    }

    /**
     * Obtenemos un Flow que recibirá los eventos del modal
     * */
    fun getEvents(): Flow<Event>

    /**
     * Fun para verificar si el modal es visible
     * */
    fun isVisible(): Boolean



    /**
     * Fun para configurar si deseas ocultar el modal
     * */
    fun setVisible(visible: Boolean)

    /**
     * Fun para mostrar el modal
     * */
    fun show()


}
